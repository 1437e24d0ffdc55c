package com.braranex;

public class constant {
    /* base URL of the school's server, ending in "/"; by default this machine, where the
       stand-in in stubs/ listens. A start with -Daplication_url=... or a test may change it. */
    public static String aplication_url = System.getProperty("aplication_url", "http://localhost:8080/");

    public static String getaplication_url() {
        return aplication_url;
    }
}
