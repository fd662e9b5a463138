package com.example.covepreferences.data;

/**
 * The invite text and link the server gives for inviting fitness buddies.
 */
public class AppReferalData {

    private String inviteText;
    private String inviteeLink;

    public void setInviteText(String inviteText) {
        this.inviteText = inviteText;
    }

    public void setInviteeLink(String inviteeLink) {
        this.inviteeLink = inviteeLink;
    }
}
