// Stand-in for the framework's PDF engine, which Robolectric lacks: a Robolectric shadow of
// android.graphics.pdf.PdfRenderer and its Page, only the members ReadBook calls, handing the work
// on to Apache PDFBox. Registered in src/test/resources/robolectric.properties.
package com.dalrenor.islamimcqs;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject
    private PdfRenderer realRenderer;
    private PDDocument document;

    /** Reads the whole file and closes it, as the real renderer does when it is closed. */
    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        try (InputStream in = new ParcelFileDescriptor.AutoCloseInputStream(input)) {
            document = PDDocument.load(in);
        }
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Unlike the framework, no check is made here: the real openPage throws for an index
        // outside the document or while another page is still open.
        return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, realRenderer), ClassParameter.from(int.class, index));
    }

    @Implementation
    protected void close() throws IOException {
        document.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {

        private PDDocument document;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.document = ((ShadowPdfRenderer) Shadow.extract(renderer)).document;
            this.index = index;
        }

        private PDRectangle mediaBox() {
            return document.getPage(index).getMediaBox();
        }

        @Implementation
        protected int getWidth() {
            return (int) mediaBox().getWidth();
        }

        @Implementation
        protected int getHeight() {
            return (int) mediaBox().getHeight();
        }

        /** Draws the page scaled to the bitmap's width; clip and transform are not supported. */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) throws IOException {
            float scale = destination.getWidth() / mediaBox().getWidth();
            BufferedImage image = new PDFRenderer(document).renderImage(index, scale);
            int width = Math.min(image.getWidth(), destination.getWidth());
            int height = Math.min(image.getHeight(), destination.getHeight());
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            destination.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        /**
         * Does nothing here, whereas closing a real page releases it so that the renderer can open
         * another.
         */
        @Implementation
        protected void close() {
        }
    }
}
