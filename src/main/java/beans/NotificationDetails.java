/*
 * Holds one overdue-lending entry as strings: book id, receiving person, phone number, book name
 * and give date. Adapter_notifications shows the days elapsed since the give date and, on
 * dismissal, writes every field back to the matching SQLite row.
 */
package beans;

public class NotificationDetails {
    String BookId;
    String GetPerson;
    String Number;
    String BookName;
    /**
     * Parsed as yyyy/MM/dd by Adapter_notifications; null or any other form makes the shown day
     * count 0.
     */
    String GiveDate;

    public NotificationDetails(String bookId, String getPerson, String number, String bookName,String givedate) {
        BookId = bookId;
        GetPerson = getPerson;
        Number = number;
        BookName = bookName;
        GiveDate=givedate;
    }

    public NotificationDetails() {
    }

    public String getBookId() {
        return BookId;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }

    public String getGetPerson() {
        return GetPerson;
    }

    public void setGetPerson(String getPerson) {
        GetPerson = getPerson;
    }

    public String getNumber() {
        return Number;
    }

    public void setNumber(String number) {
        Number = number;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getGiveDate() {
        return GiveDate;
    }

    public void setGiveDate(String giveDate) {
        GiveDate = giveDate;
    }
}
