// Stand-in for the platform's PDF writer (the native half of android.graphics.pdf.PdfDocument), which
// Robolectric does not carry: without it every new document reads as closed. Tests that print
// install this shadow (@Config(shadows = PdfWriterStandIn.class)). It keeps each page's size and
// writes a plain PDF of blank pages of those sizes; what was drawn on the pages is not rendered.
package pdfwriter;

import android.graphics.pdf.PdfDocument;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(PdfDocument.class)
public class PdfWriterStandIn {
    private static final Map<Long, List<int[]>> documents = new HashMap<>();
    private static long next = 1;

    @Implementation
    protected long nativeCreateDocument() {
        synchronized (documents) {
            documents.put(next, new ArrayList<>());
            return next++;
        }
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        synchronized (documents) {
            documents.get(document).add(new int[]{width, height});
        }
        return document; // a non-zero handle for the page's canvas
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        List<int[]> pages;
        synchronized (documents) {
            pages = documents.get(document);
        }
        StringBuilder kids = new StringBuilder();
        StringBuilder body = new StringBuilder("%PDF-1.4\n1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj\n");
        for (int i = 0; i < pages.size(); i++) kids.append(i + 3).append(" 0 R ");
        body.append("2 0 obj <</Type/Pages/Kids[").append(kids).append("]/Count ").append(pages.size()).append(">> endobj\n");
        for (int i = 0; i < pages.size(); i++) {
            body.append(i + 3).append(" 0 obj <</Type/Page/Parent 2 0 R/MediaBox[0 0 ").append(pages.get(i)[0]).append(' ')
                    .append(pages.get(i)[1]).append("]>> endobj\n");
        }
        body.append("trailer <</Root 1 0 R>>\n%%EOF\n");
        out.write(body.toString().getBytes(StandardCharsets.US_ASCII));
    }

    @Implementation
    protected void nativeClose(long document) {
        synchronized (documents) {
            documents.remove(document);
        }
    }
}
