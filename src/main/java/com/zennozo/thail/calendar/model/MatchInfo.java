/*
 * Match info type with two constructors and setters named first, second and third.
 */
package com.zennozo.thail.calendar.model;

public class MatchInfo {

    public MatchInfo(String first, String second, String third) {
    }

    public void setFirst(String mkey) {
    }
    public void setSecond(String content) {
    }
    public void setThird(String content) {
    }


    public MatchInfo() {
    }
}
