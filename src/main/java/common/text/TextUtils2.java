package common.text;

/**
 * The app's own string helper. take returns the first n characters of a text, or the whole text
 * when it is shorter, like Kotlin's String.take. compareText orders two texts, a null one first,
 * like Kotlin's compareValues.
 */
public final class TextUtils2 {

    private TextUtils2() {
    }

    public static String take(String text, int n) {
        return text.substring(0, Math.min(n, text.length()));
    }

    public static int compareText(String a, String b) {
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }
}
