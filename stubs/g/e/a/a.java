/*
 * Setters store the file name, HTML, folder, page size and callback, and g() then writes the PDF
 * and reports its path through onSuccess; an IOException or RuntimeException while writing is
 * passed to the callback's a as text instead of thrown. The Context and the arguments to h and l
 * are ignored. Page size, HTML and callback must be set before g().
 */
package g.e.a;

import android.content.Context;
import android.print.PrintAttributes;
import android.text.Html;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an HTML-to-PDF renderer: writes the HTML's text, a line of 12 pt per line of text,
 * to <dir>/<name>.pdf, on pages of the given size, in the reader's built-in Chinese font.
 */
public class a {

    public interface a_2 {
        void a(String error);

        void onSuccess(String path);
    }

    private String name;
    private String html;
    private String dir;
    private PrintAttributes.MediaSize size;
    private a_2 callback;

    public a(Context context) {
    }

    public void o(String name) {
        this.name = name;
    }

    public void h(boolean option) {
    }

    public void l(String option) {
    }

    public void n(PrintAttributes.MediaSize size) {
        this.size = size;
    }

    public void k(String html) {
        this.html = html;
    }

    public void m(String dir) {
        this.dir = dir;
    }

    public void j(a_2 callback) {
        this.callback = callback;
    }

    public void g() {
        String path;
        try {
            path = write();
        } catch (IOException | RuntimeException e) {
            callback.a(String.valueOf(e));
            return;
        }
        callback.onSuccess(path);
    }

    private String write() throws IOException {
        float width = size.getWidthMils() * 0.072f;
        float height = size.getHeightMils() * 0.072f;
        int perPage = (int) ((height - 72) / 16);
        String[] lines = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().split("\n");
        List<String> objects = new ArrayList<>(List.of("<< /Type /Catalog /Pages 2 0 R >>", "",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [<< /Type /Font"
                        + " /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> >>] >>"));
        StringBuilder kids = new StringBuilder();
        for (int start = 0; start < lines.length; start += perPage) {
            StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 36 " + (height - 36) + " Td");
            for (int i = start; i < Math.min(lines.length, start + perPage); i++) {
                text.append(" <");
                for (char ch : lines[i].toCharArray()) text.append(String.format("%04X", (int) ch));
                text.append("> '");
            }
            kids.append(objects.size() + 1).append(" 0 R ");
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /Font << /F1 3 0 R >> >>"
                    + " /Contents " + (objects.size() + 2) + " 0 R >>");
            objects.add("<< /Length " + (text.length() + 3) + " >>\nstream\n" + text + " ET\nendstream");
        }
        objects.set(1, "<< /Type /Pages /Kids [" + kids + "] /Count " + (objects.size() - 3) / 2 + " >>");
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xrefOffset = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xrefOffset).append("\n%%EOF\n");
        File file = new File(dir, name + ".pdf");
        Files.write(file.toPath(), pdf.toString().getBytes(StandardCharsets.US_ASCII));
        return file.getPath();
    }
}
