/*
 * Holds one catalogue book as ten strings: name, author, price, date, status, id, print year,
 * number, rack number and category. Values are filled through the ten-argument constructor or the
 * setters and read back through the getters. None is parsed or checked, so a price or year can
 * hold any text, including null.
 */
package beans;

public class SaveBook {
    String BookName;
    String BookAuthor;
    /**
     * Kept as text, so sorting or summing prices needs parsing first.
     */
    String BookPrice;
    String BookDate;
    /**
     * A string like every field; Adapter_get_mybooks writes the text "1" to a Firebase child that
     * is also called Status.
     */
    String Status;
    String BookId;
    String BookPrintYear;
    String BookNumber;
    String BookRackNumber;
    String BookCatogory;

    public String getBookId() {
        return BookId;
    }

    public void setBookId(String bookId) {
        BookId = bookId;
    }

    public SaveBook() {

    }


    /**
     * The id is the sixth argument, after status, not the first; the rest follow the field order,
     * so positional callers must match it exactly.
     */
    public SaveBook(String bookName, String bookAuthor, String bookPrice, String bookDate, String status, String bookId, String bookPrintYear, String bookNumber, String bookRackNumber, String bookCatogory) {
        BookName = bookName;
        BookAuthor = bookAuthor;
        BookPrice = bookPrice;
        BookDate = bookDate;
        Status = status;
        BookId = bookId;
        BookPrintYear = bookPrintYear;
        BookNumber = bookNumber;
        BookRackNumber = bookRackNumber;
        BookCatogory = bookCatogory;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getBookAuthor() {
        return BookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        BookAuthor = bookAuthor;
    }

    public String getBookPrice() {
        return BookPrice;
    }

    public void setBookPrice(String bookPrice) {
        BookPrice = bookPrice;
    }

    public String getBookDate() {
        return BookDate;
    }

    public void setBookDate(String bookDate) {
        BookDate = bookDate;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getBookPrintYear() {
        return BookPrintYear;
    }

    public void setBookPrintYear(String bookPrintYear) {
        BookPrintYear = bookPrintYear;
    }

    public String getBookNumber() {
        return BookNumber;
    }

    public void setBookNumber(String bookNumber) {
        BookNumber = bookNumber;
    }

    public String getBookRackNumber() {
        return BookRackNumber;
    }

    public void setBookRackNumber(String bookRackNumber) {
        BookRackNumber = bookRackNumber;
    }

    public String getBookCatogory() {
        return BookCatogory;
    }

    public void setBookCatogory(String bookCatogory) {
        BookCatogory = bookCatogory;
    }
}
