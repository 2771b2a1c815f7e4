/*
 * Binds a list of SaveBook records to RecyclerView cards and lets the user edit or delete each
 * book under the signed-in user's Firebase Realtime Database node. onCreateViewHolder inflates a
 * card, MyViewHalder caches its nine TextViews, and onBindViewHolder fills them and attaches two
 * handlers: a tap that only shows a hint, and a long press that opens an edit popup. The popup is
 * filled from the bound SaveBook, a second searchable dialog picks a category from the list built
 * by adddatatoarray, and the update and delete buttons write or remove the node at uid, then
 * MyAllBooks, then the book id. The adapter-wide catogory field carries the picked category from
 * the picker to the update click and is shared by every row's popup.
 */
package com.main.booklibrary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import beans.SaveBook;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Keeps the caller's list by reference, not a copy, so item count and binding always follow the
 * list's current contents; the context is used for inflation and for every dialog the adapter
 * opens.
 */
public class Adapter_mybooks extends RecyclerView.Adapter<Adapter_mybooks.MyViewHalder> {
    Context context;    //Creating and declaring some variables and objects
    ArrayList<SaveBook> list;  // Object for store all SaveBook objects in this arraylist
    Dialog dialog;
    Dialog seconddialog;
    /**
     * Category chosen for whichever edit popup is open; a single space means none chosen, and the
     * update check rejects it as well as an empty string. It is written by the picker and by popup
     * setup from the saved category, and reset to a space on close and after a successful update.
     */
    String catogory = " ";
    DatabaseReference databaseReference;
    /**
     * Reassigned on every bind; a picker reads this field when it opens, so it gets whichever list
     * the latest bind created.
     */
    ArrayList<String> categories;

    public Adapter_mybooks(Context context, ArrayList<SaveBook> list) {
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public Adapter_mybooks.MyViewHalder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        //creating a view for Creating and Designin a Recycler view Template
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_data_books, parent, false);  // Create View
        return new MyViewHalder(view);  // Return Recycler view Data templete
    }


    /*
     *
     * Data set on the CardView Template
     *
     * */
    @SuppressLint({"ResourceType", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull @NotNull Adapter_mybooks.MyViewHalder holder, int position

    ) {
        // A fresh list on each bind keeps adddatatoarray from appending the 53 categories again
        // onto the previous bind's list.
        categories = new ArrayList<String>();
        adddatatoarray();

        // position indexes the shared list directly, so the list must still hold at least as many
        // entries as the adapter last reported.
        SaveBook saveBook = list.get(position); // Getting SaveBook objects from list
        holder.BookName.setText(saveBook.getBookName());  // Setting TextView with BookName

        /*
         *
         * Comparing Avaliblity of book
         *
         * */
        if (saveBook.getStatus().equals("2")) {
            // Status "2" shows this label and "1" the one below; any other status leaves this
            // TextView's text as it was.
            holder.isAvalable.setText("නොමැත");
        } else if (saveBook.getStatus().equals("1")) {
            holder.isAvalable.setText("ඇත");
        }

        holder.author.setText(saveBook.getBookAuthor());  // Setting BookAuthor Name on TextView
        holder.buydate.setText(saveBook.getBookDate()); // Setting Book purchase date on TextView
        holder.price.setText(saveBook.getBookPrice()); // Setting BookPrice on TextVIew

        // Category, own number, rack number and print year are optional: null or empty shows N/A,
        // and null is tested first so equals is never called on null.
        if (saveBook.getBookCatogory() == null) {
            holder.catogory.setText("N/A");
        } else if (saveBook.getBookCatogory().equals("")) {
            holder.catogory.setText("N/A");
        } else {
            holder.catogory.setText(saveBook.getBookCatogory());
        }

        if (saveBook.getBookNumber() == null) {
            holder.mybooknumber.setText("N/A");
        } else if (saveBook.getBookNumber().equals("")) {
            holder.mybooknumber.setText("N/A");
        } else {
            holder.mybooknumber.setText(saveBook.getBookNumber());
        }

        if (saveBook.getBookRackNumber() == null) {
            holder.racknumber.setText("N/A");
        } else if (saveBook.getBookRackNumber().equals("")) {
            holder.racknumber.setText("N/A");
        } else {
            holder.racknumber.setText(saveBook.getBookRackNumber());
        }

        if (saveBook.getBookPrintYear() == null) {
            holder.printedyear.setText("N/A");
        } else if (saveBook.getBookPrintYear().equals("")) {
            holder.printedyear.setText("N/A");
        } else {
            holder.printedyear.setText(saveBook.getBookPrintYear());
        }

        /*
         *
         * Popup For Edit or delete Books
         *
         * */
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            // One per row's long-click listener and kept across long presses of that row; it holds
            // the date the update writes, in year/month/day form without zero padding.
            String Upd_final_date = "";

            @SuppressLint({"ResourceAsColor", "WrongConstant"})
            @Override
            public boolean onLongClick(final View vb) {
                // A new popup is built on each long press and stored in the shared dialog field,
                // which the close button and the update callback dismiss. Being non-cancelable, it
                // closes only through the close button or a successful update.
                dialog = new Dialog(context);  // Creating Dialog
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.update_popup);
                dialog.show();
                ImageView closebutton = dialog.findViewById(R.id.popupclose);
                closebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // As after an update, the next popup starts with no category chosen.
                        catogory = " ";
                        dialog.dismiss();
                    }
                });


                // The category TextView opens the picker instead of taking typed text.
                TextView tv = dialog.findViewById(R.id.pouup_serchbar);

                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        seconddialog = new Dialog(context);
                        seconddialog.setContentView(R.layout.dialog_searchable_myspineer);
                        // Size is in pixels, 700 wide and 1000 high; the transparent background
                        // leaves only the layout's own drawn content visible.
                        seconddialog.getWindow().setLayout(700, 1000);
                        seconddialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        seconddialog.show();
                        EditText editText = seconddialog.findViewById(R.id.pinner_edit_text);
                        ListView listView = seconddialog.findViewById(R.id.spinner_listview);
                        // Built over the categories list as it is when the picker opens; typing
                        // filters this adapter's visible items.
                        ArrayAdapter<String> adaptermy = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, categories);
                        listView.setAdapter(adaptermy);
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // ArrayAdapter filtering runs asynchronously and replaces the
                                // visible items, so positions in the list view refer to the
                                // filtered set.
                                adaptermy.getFilter().filter(s);
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // position is within the filtered set, and getItem reads that set;
                                // for example typing law can leave LAW at position 0, and
                                // getItem(0) returns it.
                                tv.setText(adaptermy.getItem(position));
                                // The update click reads this shared field, not the TextView, so
                                // this assignment is what actually changes the saved category.
                                catogory = adaptermy.getItem(position).toString();
                                seconddialog.dismiss();
                            }
                        });

                    }
                });


                EditText bookauthor = dialog.findViewById(R.id.popup_edit_author_name);
                EditText bookname = dialog.findViewById(R.id.popup_edit_book_name);
                EditText bookprice = dialog.findViewById(R.id.popup_edit_price);
                // The same view as tv above, filled further down from the saved category.
                TextView bookcatogory = dialog.findViewById(R.id.pouup_serchbar);
                EditText booknumber = dialog.findViewById(R.id.poupup_book_My_number);
                EditText booknumberrack = dialog.findViewById(R.id.popup_book_rack_number);
                EditText bookprintyear = dialog.findViewById(R.id.popup_book_printed_date);
                CalendarView calendarView = dialog.findViewById(R.id.calendarView3);
                calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
                    @Override
                    public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                        String date = String.valueOf(dayOfMonth);
                        // month arrives zero-based, so picking 5 March 2021 gives month 2 and
                        // stores 2021/3/5.
                        Upd_final_date = String.valueOf(year) + "/" + String.valueOf(month + 1) + "/" + date;
                        System.out.println(Upd_final_date);
                    }
                });
                // Days after the current moment cannot be picked.
                calendarView.setMaxDate(new Date().getTime());

                // If no day is tapped, the update keeps the book's stored date, the one the
                // calendar is moved to below.
                Upd_final_date = saveBook.getBookDate();

                ImageView delete = dialog.findViewById(R.id.delete);
                ImageView updatebook = dialog.findViewById(R.id.updatebook);

                /*
                 *
                 * Data setting on Edit text box
                 *
                 * */
                String[] result = saveBook.getBookDate().toString().split("/");
                // The stored date must be three slash-separated integers; 2021/3/5 gives year
                // 2021, month 3 and day 5.
                int year = Integer.parseInt(result[0]);
                int month = Integer.parseInt(result[1]);
                int day = Integer.parseInt(result[2]);

                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                // Calendar months are zero-based, so month 3 becomes index 2, which is March.
                c.set(Calendar.MONTH, month - 1);
                c.set(Calendar.DAY_OF_MONTH, day);
                long milliTime = c.getTimeInMillis();
                // Moves the calendar to the saved date, animated and centered on it.
                calendarView.setDate(milliTime, true, true);
                // Only a non-null, non-empty saved category replaces the shared catogory value.
                // Otherwise it stays " ", as closing or updating the last popup left it.
                if (saveBook.getBookCatogory() != null) {
                    if (!saveBook.getBookCatogory().equals("")) {
                        bookcatogory.setText(saveBook.getBookCatogory());
                        catogory = saveBook.getBookCatogory();
                    }
                }
                // An empty optional value leaves its EditText blank, so the update's checks will
                // ask for it before saving.
                if (saveBook.getBookNumber() != null) {
                    if (!saveBook.getBookNumber().equals("")) {
                        booknumber.setText(saveBook.getBookNumber());
                    }
                }
                if (saveBook.getBookRackNumber() != null) {
                    if (!saveBook.getBookRackNumber().equals("")) {
                        booknumberrack.setText(saveBook.getBookRackNumber());
                    }
                }
                if (saveBook.getBookPrintYear() != null) {
                    if (!saveBook.getBookPrintYear().equals("")) {
                        bookprintyear.setText(saveBook.getBookPrintYear());
                    }
                }
                // Name, author and price are set without the null checks used for the optional
                // fields.
                bookauthor.setText(saveBook.getBookAuthor().toString());
                bookname.setText(saveBook.getBookName().toString());
                bookprice.setText(saveBook.getBookPrice().toString());

                /*
                 *
                 * Book Delete Listener
                 *
                 * */
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Status "2" blocks deletion with a message; any other status goes on to
                        // the confirmation.
                        if (saveBook.getStatus().equals("2")) {
                            Snackbar.make(v, "පොත ලබාදී ඇති බැවින් මැකිය නොහැක", Snackbar.LENGTH_LONG).show();
                        } else {


                            // Read once here, so the confirmation callback removes this row's book
                            // even if the popup's fields change meanwhile.
                            String bookid = saveBook.getBookId();
                            System.out.println(bookid);
                            new AlertDialog.Builder(context)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .setTitle("මැකීම තහවුරු කිරීම")
                                    .setMessage("මෙම පොත ඉවත් කරන්නද")
                                    .setPositiveButton("ඔව්", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Path is the signed-in user's uid, then MyAllBooks;
                                            // the book's node sits under it by its id.
                                            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                                            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllBooks");
                                            // A one-time read of MyAllBooks comes first; its
                                            // snapshot is not used, the removal is issued from its
                                            // success callback, and onCancelled shows the failure
                                            // message if the read is refused.
                                            mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                                @Override
                                                public void onDataChange(@NonNull @NotNull DataSnapshot snapshot) {
                                                    mDatabase.child(bookid).removeValue();
                                                    // dialog here is the confirmation's DialogInterface
                                                    // parameter, which hides the adapter field, so it is
                                                    // the confirmation that closes while the edit popup
                                                    // stays open with its fields cleared below.
                                                    dialog.dismiss();
                                                    Snackbar.make(v, "ඉවත් කිරීම සාර්ථකයි", Snackbar.LENGTH_LONG).show();
                                                    bookname.setText("");
                                                    bookauthor.setText("");
                                                    bookprice.setText("");
                                                    bookcatogory.setText("");
                                                    booknumber.setText("");
                                                    booknumberrack.setText("");
                                                    bookprintyear.setText("");

                                                }

                                                @Override
                                                public void onCancelled(@NonNull @NotNull DatabaseError error) {
                                                    Snackbar.make(v, "ඉවත් කිරීම අසාර්ථකයි", Snackbar.LENGTH_LONG).show();
                                                }
                                            });
                                        }
                                    })
                                    .setNegativeButton("නැත", null)
                                    .show();


                        }


                    }
                });

                updatebook.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same status "2" guard as delete; a book with that status can be neither
                        // updated nor deleted.
                        if (saveBook.getStatus().equals("2")) {
                            Snackbar.make(v, "පොත ලබාදී ඇති බැවින් යාවත්කාලීන කල නොහැක", Snackbar.LENGTH_LONG).show();
                        } else {

                            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
                            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference().child(uid).child("MyAllBooks");
                            String Updbookname = bookname.getText().toString();
                            String Updauthor = bookauthor.getText().toString();
                            String Updprice = bookprice.getText().toString();
                            String Updbookid = saveBook.getBookId();
                            // Taken from the shared field, so either the category the picker set
                            // or the one preloaded from the saved book.
                            String Updcatogory = catogory;
                            String Updbooknumber = booknumber.getText().toString();
                            String Updcatogoryrack = booknumberrack.getText().toString();
                            String Updbookprintyear = bookprintyear.getText().toString();


                            // Checks run in this order and only the first empty field is reported;
                            // with an empty name and empty price, only the name message shows.
                            if (Updbookname.isEmpty()) {
                                Snackbar.make(v, "කරුණාකර පොත සඳහා නමක් එක් කරන්න", Snackbar.LENGTH_LONG).show();
                            } else if (Updauthor.isEmpty()) {
                                Snackbar.make(v, "කරුණාකර කර්තෘගේ නමක් එක් කරන්න", Snackbar.LENGTH_LONG).show();
                            } else if (Updprice.isEmpty()) {
                                Snackbar.make(v, "කරුණාකර මිලක් එක් කරන්න", Snackbar.LENGTH_LONG).show();
                            } else if (Updcatogory.isEmpty() || Updcatogory.equals(" ")) {
                                // A single space is the no-selection value of catogory, so it
                                // counts as missing here.
                                Snackbar.make(v, "කරුණාකර පොත් කාණ්ඩය ඇතුළත් කරන්න", Snackbar.LENGTH_LONG).show();
                            } else if (Updbooknumber.isEmpty()) {
                                Snackbar.make(v, "කරුණාකර මගේ පොත් අංකය ඇතුළත් කරන්න", Snackbar.LENGTH_LONG).show();
                            } else if (Updcatogoryrack.isEmpty()) {
                                Snackbar.make(v, "කරුණාකර පොත් රාක්ක අංකය ඇතුළත් කරන්න", Snackbar.LENGTH_LONG).show();
                            } else if (Updbookprintyear.isEmpty()) {
                                Snackbar.make(v, "කරුණාකර පොත මුද්‍රිත වර්ෂය ඇතුළත් කරන්න", Snackbar.LENGTH_LONG).show();
                            } //else save data to fire base


                            else {
                                // Ten string entries replace the whole node at the book id through
                                // setValue, so Status is written as "1" and any child not listed
                                // here is dropped from that node.
                                HashMap<String, String> bookupdate = new HashMap<>(); // Creating Object for send data to Fire base
                                bookupdate.put("BookName", Updbookname);
                                bookupdate.put("BookAuthor", Updauthor);
                                bookupdate.put("BookPrice", Updprice);
                                // Either the book's saved date or the last day tapped in this
                                // popup's calendar.
                                bookupdate.put("BookDate", Upd_final_date);
                                bookupdate.put("BookId", Updbookid);
                                bookupdate.put("Status", "1");
                                bookupdate.put("BookPrintYear", Updbookprintyear);
                                bookupdate.put("BookNumber", Updbooknumber);
                                bookupdate.put("BookRackNumber", Updcatogoryrack);
                                bookupdate.put("BookCatogory", catogory);

                                System.out.println(Updbookid + "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@#$$$$$$$$$$$$$#######book id");
                                System.out.println(uid + "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@#$$$$$$$$$$$$$#######user id");
                                System.out.println(Upd_final_date + "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@#$$$$$$$$$$$$$#######final date");

                                // Same read-then-write order as delete: the write happens only
                                // after the one-time read succeeds.
                                mDatabase.addListenerForSingleValueEvent(new ValueEventListener() {
                                    @Override
                                    public void onDataChange(@NonNull @NotNull DataSnapshot snapshot) {
                                        mDatabase.child(Updbookid).setValue(bookupdate);
                                        // Clearing it here means the next popup starts with no
                                        // category unless its book has one saved.
                                        catogory = " ";
                                        dialog.dismiss();
                                        // Anchored to the long-pressed card, vb, rather than the
                                        // popup's button, since the popup was dismissed just
                                        // before.
                                        Snackbar.make(vb, "යාවත්කාලීන කිරීම සාර්ථකයි", Snackbar.LENGTH_LONG).show();


                                    }

                                    @Override
                                    public void onCancelled(@NonNull @NotNull DatabaseError error) {
                                        Snackbar.make(v, "යාවත්කාලීන කිරීම අසාර්ථකයි", Snackbar.LENGTH_LONG).show();
                                    }
                                });


                            }
                        }
                    }
                });

                // Returning true consumes the long press, so the tap listener's click does not
                // also fire.
                return true;
            }
        });

        /*
         *
         * When Click on a book Card view a snackbar is shown on the screen
         *
         * */
        holder.itemView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Tapping only shows this hint; editing needs the long press.
                 Snackbar.make(v, "යාවත්කාලීන කිරීම සඳහා මොහොතක් ඇඟිල්ල තබාගෙන සිටින්න", Snackbar.LENGTH_LONG).show();

             }
         }
        );


    }


    /**
     * Looks up the card's nine TextViews once per inflated view, so each bind only sets their
     * text.
     */
    public static class MyViewHalder extends RecyclerView.ViewHolder {
        TextView BookName, isAvalable, author, buydate, price, catogory, mybooknumber, racknumber, printedyear; //Views of the recycler view item layout
        //Main Constructor

        public MyViewHalder(@NonNull @NotNull View itemView) {
            super(itemView);
            BookName = itemView.findViewById(R.id.recycle_Mybooks_name); // Creating TextView object and identifying Id on it
            isAvalable = itemView.findViewById(R.id.recycle_Mybooks_avalablity);
            author = itemView.findViewById(R.id.recycle_Mybooks_author);
            buydate = itemView.findViewById(R.id.recycle_Mybooks_buy_date);
            price = itemView.findViewById(R.id.recycle_Mybooks_buy_price);
            catogory = itemView.findViewById(R.id.recycle_Mybooks_Catogory);
            mybooknumber = itemView.findViewById(R.id.recycle_Mybooks_number);
            racknumber = itemView.findViewById(R.id.recycle_Mybooks_rack_number);
            printedyear = itemView.findViewById(R.id.recycle_Mybooks_printed_year);
        }

    }

    /*Get List Item Count*/
    @Override
    public int getItemCount() {
        // Reads the shared list at each call, so changes to that list show only after the adapter
        // is notified of them.
        return list.size();
    }

    /**
     * Appends 53 fixed categories in display order. The selected string is saved as the book's
     * category exactly as written here.
     */
    private void adddatatoarray() {
        // Appends to whatever categories holds, so it depends on onBindViewHolder assigning a new
        // list first; running it twice on one list would list each entry twice in the picker.
        categories.add("English Books");
        categories.add("Novels");
        categories.add("Translations");
        categories.add("Education");
        categories.add("Short Stories");
        categories.add("BUDDHISM BOOKS(බෙෘද්ධ පොත්)");
        categories.add("Cinema & Teledrama");
        categories.add("Other");
        categories.add("FICTION");
        categories.add("YOUTH STORIES(යොවුන් කතා)");
        categories.add("LAW");
        categories.add("A/L Books");
        categories.add("Economics");
        categories.add("Business Studies & Management");
        categories.add("A/L Sinhala Books");
        categories.add("LITERATUR");
        categories.add("Children");
        categories.add("Geography");
        categories.add("Accounting");
        categories.add("POLITICAL");
        categories.add("Engineering");
        categories.add("DICTIONARY(ශබ්ද කෝෂ)");
        categories.add("Biography");
        categories.add("Dancing");
        categories.add("HISTORY AND ARCHEOLOGY(ඉතිහාසය හා පුරාවිද්‍යාව)");
        categories.add("Health and Food Science");
        categories.add("Art");
        categories.add("O/L Books");
        categories.add("Agriculture");
        categories.add("Logic");
        categories.add("JOTHISHA BOOKS(ජොතිෂ්‍ය පොත්)");
        categories.add("Information Technology");
        categories.add("Psychology");
        categories.add("CHARACTER STORIES-චරිත කතා,චරිතාපදාන සහ උපහාර ග්‍රන්ත");
        categories.add("PHILOSOPHY AND PSYCHOLOGY-දර්ශනය සහ මනෝවිද්‍යාව");
        categories.add("CHRISTIANITY OTHER RELIGIOUS");
        categories.add("FOLKLORE TRADITION AND BELIF(ජනශ්‍රැති හා ඇදහිලි විශ්වාස)");
        categories.add("SPORTS");
        categories.add("COMMUNICATION");
        categories.add("INDUSTRIAL ENGINEERING");
        categories.add("ECOLOGY");
        categories.add("SOCIOLOGY");
        categories.add("SUNIL ARIYARATHNA");
        categories.add("EDUCATIONAL SCIENCE");
        categories.add("MULTILINGUAL");
        categories.add("MANAGEMENT ASTORONOMY");
        categories.add("SANDEESHAKAVYA");
        categories.add("YOGA");
        categories.add("WESTERN MEDICINE");
        categories.add("RATARATAWALA JANAKATHA");
        categories.add("AURWEDAYA");
        categories.add("DRAMA");
        categories.add("Medical");

    }
}
