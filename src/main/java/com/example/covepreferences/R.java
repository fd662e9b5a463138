package com.example.covepreferences;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099701;
        public static final int colorPrimary = 2131099702;
        public static final int colorPrimaryDark = 2131099703;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher_background = 2131231027;
        public static final int ic_launcher_foreground = 2131231028;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820607;
    }

}
