/*
 * Holds the data for one SMS about a lent book: book name, phone number, give date, book id,
 * receiving person and an SMS value, all strings. It carries the same six values as GetMyBooks,
 * but in a different constructor order.
 */
package beans;

public class SendSMS {
    String BookName;
    String PhoneNumber;
    String GiveDate;
    String BookId;
    String GetPerson;
    String SMS_Value;

    public SendSMS() {
    }

    /**
     * Order is name, phone, date, id, person, SMS value; GetMyBooks puts person second and phone
     * fifth, so copying between the two by position swaps them.
     */
    public SendSMS(String bookName, String phoneNumber, String giveDate, String bookId, String getPerson,String SMS_Value) {
        BookName = bookName;
        PhoneNumber = phoneNumber;
        GiveDate = giveDate;
        BookId = bookId;
        GetPerson = getPerson;
        this.SMS_Value=SMS_Value;
    }

    public String getSMS_Value() {
        return SMS_Value;
    }

    public void setSMS_Value(String SMS_Value) {
        this.SMS_Value = SMS_Value;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getGiveDate() {
        return GiveDate;
    }

    public void setGiveDate(String giveDate) {
        GiveDate = giveDate;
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
}
