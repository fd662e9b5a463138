/*
 * Holds the server's reply listing referral invite templates. The response code comes from the
 * base class, and data wraps a list of templates, each with an invite type, text and link as
 * strings.
 */
package com.renvaria.coveaccess.appreferal;

import com.renvaria.coveaccess.model.CoveApiResponseBaseModel;
import java.util.List;

/**
 * The invite templates the app can share.
 */
public class AppReferralModelRes extends CoveApiResponseBaseModel {

    /**
     * Nothing in this class sets data, so getData returns null unless the field is filled outside
     * the constructor; callers should check before reading templates.
     */
    private DataBean data;

    public AppReferralModelRes(int code) {
        super(code);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * May be null or empty; callers should handle both before looping.
         */
        private List<ReferralTemplatesBean> referralTemplates;

        public List<ReferralTemplatesBean> getReferralTemplates() {
            return referralTemplates;
        }

        public static class ReferralTemplatesBean {

            private String inviteType;
            private String inviteText;
            private String inviteLink;

            public String getInviteType() {
                return inviteType;
            }

            public String getInviteText() {
                return inviteText;
            }

            public String getInviteLink() {
                return inviteLink;
            }
        }
    }
}
