package com.ning.libnet.net2;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2132017343;

        private string() {
        }
    }
}
