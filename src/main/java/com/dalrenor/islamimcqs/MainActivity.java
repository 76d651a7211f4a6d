/*
 * Shows a menu of book buttons and opens a reader activity for the chosen book, putting an
 * interstitial ad in front of it when one is ready. onCreate binds every button to this activity's
 * onClick, initializes the Mobile Ads SDK and then starts the banner and first interstitial
 * requests. Each book tap either shows the loaded interstitial and defers the launch to its close
 * callback, or launches at once, and in both cases swaps in a freshly loading interstitial for the
 * next tap. The banner follows the activity lifecycle through pause, resume and destroy, and two
 * more buttons open Google Play pages through view intents.
 */
package com.dalrenor.islamimcqs;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Current interstitial; onClick replaces it after every book tap, so this class calls show at
     * most once on each instance.
     */
    private InterstitialAd interstitial;
    /**
     * Bound in init; the click handler tells the buttons apart by view id rather than by these
     * fields, so btnFasting is matched through R.id.btnSaum.
     */
    Button btnIslam, btnMuhammad, btnBattles, btnSalaat, btnZakat, btnFasting, btnHajj, btnProphets, btnQuran,btnUmmul,
            btnCompanions, btn_more_apps, btn_rate_us;
    /**
     * Null until initializeAds assigns it, which is why the lifecycle hooks below check it before
     * use.
     */
    AdView mAdView;
    /**
     * Written by every book branch and by the ad close callbacks; each writer builds a new intent
     * right before starting it, so no earlier value is reused.
     */
    Intent read_intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // init must run after setContentView, because it looks up its buttons in the inflated
        // layout.
        init();

        // The SDK is initialized with the app id from resources before the banner or the
        // interstitial issues any request.
        MobileAds.initialize(this, getString(R.string.app_id));

        initializeAds();
    }

    /**
     * Starts one banner request and one interstitial request; neither call blocks, so onCreate
     * returns before either ad arrives.
     */
    private void initializeAds() {

        // The banner request registers the emulator as a test device, so runs on an emulator
        // receive test ads rather than live ones.
        mAdView = findViewById(R.id.adView);
        // TODO: Add your test devices here for banner ads
        mAdView.loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());

        // The unit id is set before loadAd because the SDK needs it to build the request; the same
        // order is repeated each time onClick recreates the interstitial.
        interstitial = new InterstitialAd(MainActivity.this);
        interstitial.setAdUnitId(getString(R.string.interstitial_ad));
        // TODO: Add your test devices here for interstitial ads
        // Loading is asynchronous; until it finishes isLoaded() stays false and taps go straight
        // to the book.
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * The banner is paused before the superclass call here and resumed only after it in onResume,
     * so it stays paused whenever the activity is not in the foreground.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Destroys the banner before the superclass teardown; the interstitial has no matching call
     * here.
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Looks up each button and routes its clicks to onClick; a layout without one of these ids
     * would make the following setOnClickListener call throw.
     */
    private void init() {
        btnIslam = findViewById(R.id.btnIslam);
        btnIslam.setOnClickListener(this);

        btnMuhammad = findViewById(R.id.btnMuhammad);
        btnMuhammad.setOnClickListener(this);

        btnBattles = findViewById(R.id.btnBattles);
        btnBattles.setOnClickListener(this);

        btnSalaat = findViewById(R.id.btnSalaat);
        btnSalaat.setOnClickListener(this);

        btnZakat = findViewById(R.id.btnZakat);
        btnZakat.setOnClickListener(this);

        // The fasting button's layout id is btnSaum, which is the case label onClick matches for
        // it.
        btnFasting = findViewById(R.id.btnSaum);
        btnFasting.setOnClickListener(this);

        btnHajj = findViewById(R.id.btnHajj);
        btnHajj.setOnClickListener(this);

        btnProphets = findViewById(R.id.btnProphets);
        btnProphets.setOnClickListener(this);

        btnQuran = findViewById(R.id.btnQuran);
        btnQuran.setOnClickListener(this);

        btnUmmul = findViewById(R.id.btnUmmul);
        btnUmmul.setOnClickListener(this);

        btnCompanions = findViewById(R.id.btnCompanions);
        btnCompanions.setOnClickListener(this);

        btn_more_apps = findViewById(R.id.btn_more_apps);
        btn_more_apps.setOnClickListener(this);

        btn_rate_us = findViewById(R.id.btn_rate_us);
        btn_rate_us.setOnClickListener(this);
    }


    /**
     * Dispatches on the clicked view's id, and an id no case matches does nothing. Example: a tap
     * on the Islam button while an ad is loaded shows the ad, and the reader starts with Read set
     * to islam.pdf only when the user closes it; by then the field already holds a new, loading
     * interstitial.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnIslam:

                // isLoaded is false while a request is pending or after it failed, so in either
                // case the book opens without an ad.
                if (interstitial.isLoaded()) {
                    interstitial.show();
                    // The listener belongs to the instance just shown, so reassigning interstitial
                    // below leaves this callback in place; on close it starts the reader with the
                    // same extra as the else branch.
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            // MainActivity.this is required here because inside the anonymous
                            // AdListener plain this would refer to the listener.
                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "islam.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    // No ad is ready, so the reader opens immediately with the book name as a
                    // string extra under the key Read.
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "islam.pdf");
                    startActivity(read_intent);
                }
                // A new interstitial is created and loaded after every book tap, whether or not an
                // ad was shown; a request still pending on the old instance is left behind with
                // it.
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Same flow as the Islam case, passing muhammad.pdf.
            case R.id.btnMuhammad:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "muhammad.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "muhammad.pdf");
                    startActivity(read_intent);
                }
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Same flow, passing battles.pdf.
            case R.id.btnBattles:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "battles.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "battles.pdf");
                    startActivity(read_intent);
                }
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Same flow, passing salaat.pdf.
            case R.id.btnSalaat:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "salaat.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "salaat.pdf");
                    startActivity(read_intent);
                }
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Same flow, passing zakaat.pdf.
            case R.id.btnZakat:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "zakaat.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "zakaat.pdf");
                    startActivity(read_intent);
                }

                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Reached by btnFasting; same flow, passing saum.pdf.
            case R.id.btnSaum:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "saum.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "saum.pdf");
                    startActivity(read_intent);
                }
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Same flow, passing hajj.pdf.
            case R.id.btnHajj:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "hajj.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "hajj.pdf");
                    startActivity(read_intent);
                }
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Same flow, passing prophets.pdf.
            case R.id.btnProphets:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "prophets.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "prophets.pdf");
                    startActivity(read_intent);
                }
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Same flow, passing quran.pdf.
            case R.id.btnQuran:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "quran.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "quran.pdf");
                    startActivity(read_intent);
                }
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Same flow, passing ummul.pdf.
            case R.id.btnUmmul:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "ummul.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "ummul.pdf");
                    startActivity(read_intent);
                }
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Same flow, passing companion.pdf.
            case R.id.btnCompanions:

                if (interstitial.isLoaded()) {
                    interstitial.show();
                    interstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();

                            read_intent = new Intent(MainActivity.this, ReadBook.class);
                            read_intent.putExtra("Read", "companion.pdf");
                            startActivity(read_intent);
                        }
                    });
                } else {
                    read_intent = new Intent(this, ReadBook.class);
                    read_intent.putExtra("Read", "companion.pdf");
                    startActivity(read_intent);
                }
                interstitial = new InterstitialAd(MainActivity.this);
                interstitial.setAdUnitId(getString(R.string.interstitial_ad));
                interstitial.loadAd(new AdRequest.Builder().build());

                break;

            // Opens the developer's listing on Google Play with ACTION_VIEW, handled by whichever
            // app the system resolves for that web address.
            case R.id.btn_more_apps:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
                startActivity(intent);
                break;

            case R.id.btn_rate_us:
                // The details page id is this app's package name, read at runtime, so a build with
                // a different application id points at its own listing.
                Intent intent_rate = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName()));
                startActivity(intent_rate);
                break;
        }
    }


    /**
     * Starts the intent and reports whether that worked, returning false instead of throwing when
     * no installed activity can handle it.
     */
    private boolean tryStartActivity(Intent aIntent) {
        try {
            startActivity(aIntent);
            return true;
        } catch (ActivityNotFoundException anfe) {
            return false;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        return super.onOptionsItemSelected(item);
    }

}
