/*
 * Holds a feedback message: sender email, subject and body. All three stay null until their
 * setters are called.
 */
package com.renvaria.coveaccess.feedback;

public class PostFeedBackReq {

    private String emailId;
    private String subject;
    private String message;

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
