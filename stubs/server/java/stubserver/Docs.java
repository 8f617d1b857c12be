/*
 * Stands in for the app's server: the documents it serves. PDF files (papers, solutions, books) are written
 * with PDFBox, pictures of the seed data are small PNG files, pages are plain HTML.
 */
package stubserver;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Answers files/ paths from db.files first, else builds seed pictures, book PDFs or paper PDFs
 * from the path, and stores what it builds back in db.files so later requests reuse the bytes. A
 * picture's colour comes from its path's hash, so a path always gets the same colour. pdf passes
 * each line through plain, which turns characters outside printable Latin-1 into '?', and wrap,
 * which breaks at spaces by measured width and leaves an over-wide word alone on its line, then
 * starts a new A4 page whenever y falls below the margin. png deflates rows each led by filter
 * byte 0 into one IDAT chunk between IHDR and IEND, each chunk ending in a CRC32 of its type and
 * data.
 */
final class Docs {
    static {
        // PDFBox reports its use of the bundled font for Helvetica as a warning on every document.
        java.util.logging.Logger.getLogger("org.apache.pdfbox").setLevel(java.util.logging.Level.SEVERE);
    }

    private Docs() {
    }

    /** Bytes of files/<path>: stored or uploaded files, else generated seed pictures and books; null if none. */
    static byte[] file(Db db, String path) throws IOException {
        byte[] data = db.files.get(path);
        if (data == null && path.startsWith("img/") && path.endsWith(".png")) {
            data = png(96, 96, 0x404040 | (path.hashCode() & 0xbfbfbf));
        } else if (data == null && path.matches("book/\\d+(_preview)?\\.pdf")) {
            data = Social.bookPdf(db, path.replaceAll("\\D", ""), path.contains("_preview"));
        } else if (data == null && path.matches("paper/\\d+(_solution)?\\.pdf")) {
            data = Papers.pdf(db, path.replaceAll("\\D", ""), path.contains("_solution"));
        }
        if (data != null) {
            db.files.put(path, data);
        }
        return data;
    }

    static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "pdf": return "application/pdf";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            default: return "application/octet-stream";
        }
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Plain text of an HTML fragment. */
    static String text(String html) {
        return html.replaceAll("(?i)<br\\s*/?>|</p>", " ").replaceAll("<[^>]*>", "").replace("&nbsp;", " ")
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
    }

    /**
     * A PDF of lines of text on A4 pages, wrapped to the page width. A line starting with "# " is a bold
     * heading; the title is printed first.
     */
    static byte[] pdf(String title, List<String> lines) throws IOException {
        PDType1Font regular = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        PDType1Font bold = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
        List<String> all = new ArrayList<>();
        all.add("# " + title);
        all.addAll(lines);
        try (PDDocument doc = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            float margin = 50, size = 11, lead = 16, width = PDRectangle.A4.getWidth() - 2 * margin;
            PDPageContentStream cs = null;
            float y = 0;
            for (String raw : all) {
                boolean heading = raw.startsWith("# ");
                PDType1Font font = heading ? bold : regular;
                for (String line : wrap(font, size, width, plain(heading ? raw.substring(2) : raw))) {
                    if (cs == null || y < margin) {
                        if (cs != null) {
                            cs.close();
                        }
                        PDPage page = new PDPage(PDRectangle.A4);
                        doc.addPage(page);
                        cs = new PDPageContentStream(doc, page);
                        y = PDRectangle.A4.getHeight() - margin;
                    }
                    cs.beginText();
                    cs.setFont(font, size);
                    cs.newLineAtOffset(margin, y);
                    cs.showText(line);
                    cs.endText();
                    y -= lead;
                }
            }
            cs.close();
            doc.save(out);
            return out.toByteArray();
        }
    }

    /** Keeps the characters the standard PDF fonts can show. */
    private static String plain(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.replace("\u221a", "sqrt ").replace("\u2264", "<=").replace("\u2192", "->").toCharArray()) {
            b.append((c >= 0x20 && c < 0x7f) || (c >= 0xa0 && c <= 0xff) ? c : c == '\t' ? ' ' : '?');
        }
        return b.toString();
    }

    private static List<String> wrap(PDType1Font font, float size, float width, String text) throws IOException {
        List<String> out = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String next = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && font.getStringWidth(next) / 1000 * size > width) {
                out.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(next);
            }
        }
        out.add(line.toString());
        return out;
    }

    /** A PNG image of one colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream hd = new DataOutputStream(header);
        hd.writeInt(w);
        hd.writeInt(h);
        hd.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
