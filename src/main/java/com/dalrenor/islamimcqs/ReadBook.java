package com.dalrenor.islamimcqs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reader: shows the asset PDF named by the "Read" extra one page at a time, starting at the page
 * that SharedPref remembers.
 */
public class ReadBook extends Activity implements View.OnClickListener {

    private PdfRenderer renderer;
    ImageView imgPage;
    Button btnPrevious, btnNext;
    /**
     * Index of the page on screen.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book);

        imgPage = findViewById(R.id.imgPage);

        btnPrevious = findViewById(R.id.btnPrevious);
        btnPrevious.setOnClickListener(this);

        btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(this);

        try {
            renderer = new PdfRenderer(openBook(getIntent().getStringExtra("Read")));
        } catch (IOException e) {
            Toast.makeText(this, R.string.book_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The remembered page may belong to a longer book.
        showPage(Math.min(SharedPref.getPrefValue(this), renderer.getPageCount() - 1));
    }

    /**
     * PdfRenderer needs a seekable file, so the asset is copied into the cache dir first.
     */
    private ParcelFileDescriptor openBook(String name) throws IOException {
        File file = new File(getCacheDir(), name);
        try (InputStream in = getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private void showPage(int index) {
        PdfRenderer.Page pdfPage = renderer.openPage(index);
        Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth(), pdfPage.getHeight(), Bitmap.Config.ARGB_8888);
        // The renderer draws only the page's content, so the paper is painted first.
        bitmap.eraseColor(Color.WHITE);
        pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        pdfPage.close();
        imgPage.setImageBitmap(bitmap);
        page = index;
        SharedPref.savePrefValue(this, page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPrevious:
                if (page > 0) {
                    showPage(page - 1);
                }
                break;

            case R.id.btnNext:
                if (page < renderer.getPageCount() - 1) {
                    showPage(page + 1);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (renderer != null) {
            renderer.close();
        }
        super.onDestroy();
    }
}
