/*
 * Refreshes a DayNumberView. It stores the two-digit month and the full weekday, and takes the day
 * string from the view's own getTodayDay(). It then spells that day out in English words into
 * dayWords. A single invalidate at the end lets the redraw see all four fields together.
 */
package app.clock;

import app.util.LauncherUtils;

public final class OrdinalDateRefresher2 implements Runnable
{
    public final DayNumberView view;
    
    public OrdinalDateRefresher2(final DayNumberView view) {
        this.view = view;
    }
    
    @Override
    public void run() {
        this.view.monthNumber = LauncherUtils.formatCurrentDate("MM");
        this.view.weekday = LauncherUtils.formatDateOffset("EEEE", 0);
        // dayNumber must be set before the switch, which reads it back through the local copy. A
        // null value would make the String switch throw NullPointerException.
        this.view.dayNumber = this.view.getTodayDay();
        final String dayNumber = this.view.dayNumber;
        // Matching is exact on strings, so only the zero-padded forms "01" to "30" have their own
        // case. "07" gives "Seven", while "31" or any unlisted form such as "7" reaches the
        // default.
        switch (dayNumber) {
            case "01":
                this.view.dayWords = "One";
                break;
            case "02":
                this.view.dayWords = "Two";
                break;
            case "03":
                this.view.dayWords = "Three";
                break;
            case "04":
                this.view.dayWords = "Four";
                break;
            case "05":
                this.view.dayWords = "Five";
                break;
            case "06":
                this.view.dayWords = "Six";
                break;
            case "07":
                this.view.dayWords = "Seven";
                break;
            case "08":
                this.view.dayWords = "Eight";
                break;
            case "09":
                this.view.dayWords = "Nine";
                break;
            case "10":
                this.view.dayWords = "Ten";
                break;
            case "11":
                this.view.dayWords = "Eleven";
                break;
            case "12":
                this.view.dayWords = "Twelve";
                break;
            case "13":
                this.view.dayWords = "Thirteen";
                break;
            case "14":
                this.view.dayWords = "Fourteen";
                break;
            case "15":
                this.view.dayWords = "Fifteen";
                break;
            case "16":
                this.view.dayWords = "Sixteen";
                break;
            case "17":
                this.view.dayWords = "Seventeen";
                break;
            case "18":
                this.view.dayWords = "Eighteen";
                break;
            case "19":
                this.view.dayWords = "Nineteen";
                break;
            case "20":
                this.view.dayWords = "Twenty";
                break;
            // Numbers above twenty use a space and a lower-case second word, so "24" gives "Twenty
            // four".
            case "21":
                this.view.dayWords = "Twenty one";
                break;
            case "22":
                this.view.dayWords = "Twenty two";
                break;
            case "23":
                this.view.dayWords = "Twenty three";
                break;
            case "24":
                this.view.dayWords = "Twenty four";
                break;
            case "25":
                this.view.dayWords = "Twenty five";
                break;
            case "26":
                this.view.dayWords = "Twenty six";
                break;
            case "27":
                this.view.dayWords = "Twenty seven";
                break;
            case "28":
                this.view.dayWords = "Twenty eight";
                break;
            case "29":
                this.view.dayWords = "Twenty nine";
                break;
            case "30":
                this.view.dayWords = "Thirty";
                break;
            default:
                this.view.dayWords = "Thirty one";
                break;
        }
        // Reached after every branch, including the default, so the view always redraws with the
        // new dayWords.
        this.view.invalidate();
    }
}
