/*
 * Lists the books the signed-in user has lent out, one row each, showing book name, receiving
 * person, give date and phone number, or N/A when there is no number. A call icon opens the dialer
 * for the row's number. A take-back icon asks for confirmation, then reads the user's MyAllBooks
 * and MyAllDonatedBooks nodes in Firebase once each. The first read sets the book's Status to "1"
 * and deletes its row from the local BOOKS table; the second removes the book from
 * MyAllDonatedBooks. The list is the caller's own, shared by reference.
 */
package com.main.booklibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import beans.GetMyBooks;
import beans.SQLiteHelper;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Adapter_get_mybooks extends RecyclerView.Adapter<Adapter_get_mybooks.MyViewHalder>  implements ActivityCompat.OnRequestPermissionsResultCallback{
    /**
     * Request code checked in onRequestPermissionsResult; only a result carrying 3 shows the
     * denial toast.
     */
    private int CALL_PERMISSION_CODE = 3;
    Context context;
    ArrayList<GetMyBooks> list;
    /**
     * Both are set on each take-back click, then read by that click's listeners; a later click on
     * another row replaces them.
     */
    private DatabaseReference database;
    private DatabaseReference getmybooks;
    private DatabaseReference smsbooks;
    SQLiteDatabase db;
    SQLiteOpenHelper openHelper;


    /**
     * Keeps the caller's list object itself, so changes made to it show after a notify call.
     */
    public Adapter_get_mybooks(Context context, ArrayList<GetMyBooks> list) {
        this.context = context;
        this.list = list;
    }


    @NonNull
    @Override
    public MyViewHalder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without attaching, because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_history, parent, false);
        return new MyViewHalder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHalder holder, int position) {
        final GetMyBooks getBook = list.get(position);
        holder.BookName.setText(getBook.getBookName());
        holder.PersoName.setText(getBook.getGetPerson());
        holder.GiveDate.setText(getBook.getGiveDate());
        // Null and empty phone numbers both show N/A, and the call icon treats the same two cases
        // as having no number.
        if(getBook.getPhoneNumber()==null){
            holder.phonenumber.setText("N/A");
        }else if(getBook.getPhoneNumber().equals("")){
            holder.phonenumber.setText("N/A");
        }else{
            holder.phonenumber.setText(getBook.getPhoneNumber());
        }
        String bookid = getBook.getBookId();


        // Needs a signed-in user: with none, getCurrentUser returns null and binding throws.
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        holder.btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getBook.getPhoneNumber()==null){
                    Snackbar.make(v,"දුරකථන අංකයක් ඇතුළත් කර නැත",Snackbar.LENGTH_LONG).show();
                }else if(getBook.getPhoneNumber().equals("")){
                    Snackbar.make(v,"දුරකථන අංකයක් ඇතුළත් කර නැත",Snackbar.LENGTH_LONG).show();
                }else{
                        // Only a non-null, non-empty number reaches the dialer; a number made only
                        // of spaces still passes.
                        call_number(getBook.getPhoneNumber());
                }
            }
        });

        holder.sbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.gc();
                System.out.println();
                // Paths are <uid>/MyAllBooks and <uid>/MyAllDonatedBooks; the book id picks the
                // child under each.
                database = FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllBooks");
                getmybooks = FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllDonatedBooks");
                openHelper=new SQLiteHelper(context);
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("පොත් භාරගැනීම තහවුරු කිරීම")
                        .setMessage("පොත ලබා ගන්නවාද?")
                        .setPositiveButton("ඔව් ", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The snapshot is ignored; the read only triggers the writes,
                                // which run once the MyAllBooks read completes.
                                ValueEventListener statusListener = new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                            database.child(bookid).child("Status").setValue("1");

                                            db = openHelper.getWritableDatabase();
                                            // Deletes the BOOKS row whose b_id equals the book id;
                                            // if there is no such row, nothing changes.
                                            db.delete(SQLiteHelper.TABLE_NAME, SQLiteHelper.COL_BOOK_ID+"=?", new String[]{bookid});
                                            db.close();

                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                };

                                ValueEventListener removeListener = new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                                        // Removes the book id's entry from MyAllDonatedBooks; if
                                        // the entry is missing, nothing is removed.
                                        getmybooks.child(bookid).removeValue();
                                    }

                                    @Override
                                    public void onCancelled(@NonNull DatabaseError error) {

                                    }
                                };

                                // Single-value listeners fire once and detach; the two reads run
                                // independently, so either update may land first.
                                database.addListenerForSingleValueEvent(statusListener);
                                getmybooks.addListenerForSingleValueEvent(removeListener);

                            }
                        }).setNegativeButton("නැත", null);
                builder.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the row's four text views and two icons, looked up once per inflated row.
     */
    public static class MyViewHalder extends RecyclerView.ViewHolder {

        TextView BookName;
        TextView PersoName;
        TextView GiveDate;
        TextView phonenumber;
        ImageView btn_call;
        ImageView sbutton;

        public MyViewHalder(@NonNull View itemView) {
            super(itemView);
            BookName = itemView.findViewById(R.id.label_history_book_name);
            PersoName=itemView.findViewById(R.id.label_history_book_get_person_name);
            GiveDate=itemView.findViewById(R.id.label_history_book_get_date);
            phonenumber=itemView.findViewById(R.id.label_history_book_get_phone);
            btn_call=itemView.findViewById(R.id.img_view_history_get_call);
            sbutton=itemView.findViewById(R.id.img_view_history_get_book);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == CALL_PERMISSION_CODE) {
            // A grant does nothing here; a denial or an empty result shows a toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            }else {
                Toast.makeText(context, "අවසර ලබා දී නැත", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void call_number(String PhoneNumber) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + PhoneNumber));
                context.startActivity(intent);
    }
}
