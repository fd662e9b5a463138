/*
 * Gson model of the feedback form description the server returns: a list of fields, each with a
 * name, a type, a required flag and a list of options. JSON keys are mapped by the SerializedName
 * annotations. The Java field names can change, but the annotation strings must keep matching the
 * server's keys.
 */
package com.renvaria.coveaccess.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackCategoriesRes {


    /**
     * Stays null when the key is absent from the JSON, so callers should check it before
     * iterating.
     */
    @SerializedName("fields")
    private List<FieldsBean> fields;

    public List<FieldsBean> getFields() {
        return fields;
    }

    public void setFields(List<FieldsBean> fields) {
        this.fields = fields;
    }

    public static class FieldsBean {

        @SerializedName("name")
        private String name;
        @SerializedName("type")
        private String type;
        /**
         * A missing required key leaves this false, the primitive default.
         */
        @SerializedName("required")
        private boolean required;
        @SerializedName("options")
        private List<OptionsBean> options;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isRequired() {
            return required;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        /**
         * One option of a field, read from a JSON object with value and text keys.
         */
        public static class OptionsBean {

            @SerializedName("value")
            private String value;
            @SerializedName("text")
            private String text;

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }


}
