/*
 * Plain data holder for one lent-out book: book name, receiving person, give date, book id, phone
 * number and an SMS value, all kept as strings with no checks. Adapter_get_mybooks reads the name,
 * person, date and phone number to fill a row, reads the phone number again to dial, and uses the
 * id to update Firebase and delete the local SQLite row.
 */
package beans;

public class GetMyBooks {
    String BookName;
    String GetPerson;
    String GiveDate;
    String BookId;
    String PhoneNumber;
    String SMS_Value;

    public GetMyBooks() {
    }

    /**
     * Phone number comes fifth here but second in SendSMS, so positional callers must keep each
     * order.
     */
    public GetMyBooks(String bookName, String getPerson, String giveDate, String bookId, String phoneNumber,String SMS_Value) {
        BookName = bookName;
        GetPerson = getPerson;
        GiveDate = giveDate;
        BookId = bookId;
        PhoneNumber=phoneNumber;
        this.SMS_Value=SMS_Value;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getGetPerson() {
        return GetPerson;
    }

    public void setGetPerson(String getPerson) {
        GetPerson = getPerson;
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

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getSMS_Value() {
        return SMS_Value;
    }

    public void setSMS_Value(String SMS_Value) {
        this.SMS_Value = SMS_Value;
    }
}
