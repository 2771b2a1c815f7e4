/*
 * Shows one row per overdue lending, with a message built from the person, the book name and the
 * whole days since the give date. Tapping a row's close icon writes that entry's fields back to
 * its BOOKS row in SQLite, with the notification and SMS values set to "1". It then drops the row
 * from the list and notifies RecyclerView so the rows after it rebind.
 */
package com.main.booklibrary;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import beans.NotificationDetails;
import beans.SQLiteHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class Adapter_notifications extends RecyclerView.Adapter<Adapter_notifications.MyViewHalder> {
    Context context;
    ArrayList<NotificationDetails>list;
    SQLiteOpenHelper openHelper;
    SQLiteDatabase db;

    public Adapter_notifications(Context context, ArrayList<NotificationDetails> list) {
        this.list=list;
        this.context=context;

    }

    @NonNull
    @Override
    public MyViewHalder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.recycle_view_notification,parent,false);
        return new Adapter_notifications.MyViewHalder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Adapter_notifications.MyViewHalder holder, int position) {
        NotificationDetails booknotifications=list.get(position);
        // Stays 0 when the give date is null or not in yyyy/MM/dd form, because any parse
        // exception is swallowed.
        int daydefernces=0;
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
            Date currentDate = new Date();
            Date prvdate=sdf.parse(booknotifications.getGiveDate());
            long diff = currentDate.getTime() - prvdate.getTime();
            // Milliseconds become whole hours before dividing by 24, so partial days are dropped:
            // a book given 53 hours ago gives 190,800,000 ms, then 53 hours, then 2 days.
            daydefernces= (int) (diff / 1000/60/60)/24;
        }catch (Exception e){
        }
        String names=booknotifications.getGetPerson()+" හට ලබාදුන් "
                +booknotifications.getBookName()+" පොත දින "+daydefernces
                +" ක් ගතවූ නමුත් තවම නැවත ලබා දී නොමැත.";
        holder.detals.setText(names);
        // Rebuilt on every bind and kept in a shared field, so each row's click uses the helper
        // from the latest bind.
        this.openHelper=new SQLiteHelper(context);
        holder.btn_clos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id=booknotifications.getBookId();
                db=openHelper.getWritableDatabase();
                ContentValues values=new ContentValues();
                values.put(SQLiteHelper.COL_BOOK_ID,id);
                values.put(SQLiteHelper.COL_BOOK_NAME,booknotifications.getBookName());
                values.put(SQLiteHelper.COL_BOOK_PERSON,booknotifications.getGetPerson());
                values.put(SQLiteHelper.COL_BOOK_PHONENUMBER,booknotifications.getNumber());
                values.put(SQLiteHelper.COL_BOOK_notification,"1");
                values.put(SQLiteHelper.COL_BOOK_SMSVAL,"1");
                values.put(SQLiteHelper.COL_BOOK_GIVEDATE,booknotifications.getGiveDate());
                // Updates the row whose b_id equals the entry's id, rewriting all its fields; if
                // there is no such row, nothing is written.
                db.update(SQLiteHelper.TABLE_NAME,values,SQLiteHelper.COL_BOOK_ID+"=?",new String[]{id});
                db.close();
                removeAt(position);
            }
        });
    }
    /**
     * Removes the item from the shared list, then notifies the removal and a change from that
     * position through the list's new size, so later rows rebind with their shifted positions.
     */
    private void removeAt(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, list.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public  class MyViewHalder extends RecyclerView.ViewHolder {
        TextView detals;
        ImageView btn_clos;
        public MyViewHalder(@NonNull View itemView) {
            super(itemView);
            detals=itemView.findViewById(R.id.notifi_word);
            btn_clos=itemView.findViewById(R.id.clearnotification);
        }
    }
}
