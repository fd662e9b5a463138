/*
 * Holds one message's image, sender name, received date and text as plain strings, with a getter
 * and setter per field and no checks, so any field may be null.
 */
package com.renvaria.android.fhscore.buddies.data;

public class MessageData {

    private String image;
    private String name;
    /**
     * The date is a plain string, so any formatting must be applied before it is set.
     */
    private String recevied_date;
    private String message;


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecevied_date() {
        return recevied_date;
    }

    public void setRecevied_date(String recevied_date) {
        this.recevied_date = recevied_date;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
