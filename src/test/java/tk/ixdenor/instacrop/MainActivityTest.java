/*
 * Drives MainActivity under Robolectric the way a user starts it, with the package manager seeded
 * with fake handler activities so that the intents it fires can resolve, and checks the dialogs,
 * started intents, preferences, slider contents and server registrations that result. setUp turns
 * on activity checking, so each test must register a handler for every store, browser, camera or
 * mail intent it expects before triggering it. The static helpers launch, dialog and choose open
 * the screen, find the topmost dialog and tap a list row. Push tests broadcast a receive intent,
 * build the recorded GcmIntentService by hand and read back the notification posted with id 1.
 */
package tk.ixdenor.instacrop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.slider.library.SliderAdapter;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import tk.ixdenor.instacrop.stubs.StubServer;

/** MainActivity as the user starts it, with the server stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, through which every package-manager, preference and
     * system-service change in these tests is made.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its registrations list records the requests the app sends, and the registration test counts
     * them before and after a launch.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // With activity checking on, starting an intent that no registered activity resolves
        // throws instead of being recorded, which is why every expected target gets a handler
        // first.
        shadowOf(app).checkActivities(true);
        // A filter with no data scheme matches data-less intents such as the chooser that the
        // feedback and share menu items start.
        handler("android", Intent.ACTION_CHOOSER, null);
        // The content scheme lets pick intents aimed at the MediaStore external images URI resolve
        // to this fake gallery.
        handler("com.example.gallery", Intent.ACTION_PICK, "content");
    }

    static MainActivity launch() {
        // setup() takes the activity through create to resume, and visible() attaches its window
        // so that views can be clicked and dialogs shown.
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** The dialog on top, as shown. */
    static MaterialDialog dialog() {
        TestSupport.waitFor(() -> true);
        // Walks from the newest dialog back, so the most recently shown one that is still showing
        // wins and earlier dismissed ones are passed over.
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog d = ShadowDialog.getShownDialogs().get(i);
            if (d instanceof MaterialDialog && d.isShowing()) return (MaterialDialog) d;
        }
        throw new AssertionError("no dialog shown");
    }

    /** Taps row i of a list dialog. */
    static void choose(MaterialDialog dialog, int i) {
        // Waits until the list has bound a view holder at row i, because clicking before layout
        // would find no holder.
        TestSupport.waitFor(() -> dialog.getRecyclerView().findViewHolderForAdapterPosition(i) != null);
        dialog.getRecyclerView().findViewHolderForAdapterPosition(i).itemView.performClick();
        TestSupport.waitFor(() -> true);
    }

    /** An installed app answering VIEW (or another action) intents of the scheme, in the package. */
    private void handler(String pkg, String action, String scheme) {
        // The class name only needs to be unique per package; no such class exists, since the
        // shadow package manager answers resolution itself.
        ComponentName c = new ComponentName(pkg, pkg + ".Handler");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c);
        IntentFilter f = new IntentFilter(action);
        // Implicit startActivity calls only match filters carrying CATEGORY_DEFAULT, so without it
        // the handler would never resolve.
        f.addCategory(Intent.CATEGORY_DEFAULT);
        // A null scheme leaves the filter without data, matching intents such as camera capture
        // that carry no URI.
        if (scheme != null) f.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, f);
    }

    /**
     * A bare PackageInfo is enough to make the package count as installed, which hides its promo
     * button and drops its slider ad.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so consecutive calls
        // see consecutive starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static void assertOpens(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    private static SliderAdapter slides(MainActivity activity) {
        // The slider's inner pager wraps its adapter in an InfinitePagerAdapter; unwrapping gives
        // the real slide count rather than the looping one.
        ViewPagerEx pager = activity.sliderLayout.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealAdapter();
    }

    @Test
    public void openingShowsToolsHidesInstalledPromosAndTheIntroUntilSeen() {
        // With this package installed its promo button must be GONE while every other tool button
        // stays visible.
        install("net.luxurydev.squareemoji");
        MainActivity activity = launch();
        for (int id : new int[]{R.id.gallery_btn, R.id.pip_btn, R.id.frames_btn, R.id.collage_btn, R.id.scrap_btn,
                R.id.pipphoto_btn, R.id.greeting_btn, R.id.photoshapes_btn})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.squareemoji_btn).getVisibility());
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_layout)).getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        MaterialDialog intro = dialog();
        assertEquals(app.getString(R.string.emoji_alert_title), intro.getTitleView().getText().toString());
        intro.getActionButton(DialogAction.POSITIVE).performClick();
        // The positive button records alert_seen, and the following check shows it starts nothing.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("alert_seen", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Dialogs shown so far are counted so that only those raised by the second launch are
        // checked below.
        int shown = ShadowDialog.getShownDialogs().size();
        launch();
        TestSupport.waitFor(() -> true);
        // No material dialog from the second launch is showing, so the intro stays away once
        // alert_seen is stored.
        for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size()))
            assertFalse(d instanceof MaterialDialog && d.isShowing());
    }

    @Test
    public void introPlayButtonRecordsSeenAndOpensTheRatePage() {
        // Registering a market handler lets the rate intent resolve; otherwise activity checking
        // would make it throw.
        handler("com.android.vending", Intent.ACTION_VIEW, "market");
        MainActivity activity = launch();
        dialog().getActionButton(DialogAction.NEUTRAL).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("alert_seen", false));
        assertOpens("market://details?id=tk.ixdenor.instacrop", next(activity));
    }

    private boolean ratePromptShown() {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof AlertDialog && d.isShowing() && app.getString(R.string.rate_app_title).equals(shadowOf((AlertDialog) d).getTitle().toString()))
                return true;
        return false;
    }

    @Test
    public void rateDialogShowsOnceItsDaysAndLaunchesArePast() {
        launch();
        // The launch time is backdated by three days after one launch; the second launch still
        // shows no prompt and the third does, so the launch count is met only on the third.
        app.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE).edit()
                .putLong("first_launch_time", System.currentTimeMillis() - 3 * 86400000L).commit();
        launch();
        assertFalse(ratePromptShown());
        launch();
        assertTrue(ratePromptShown());
    }

    @Test
    public void galleryButtonPicksAPictureForTheSquareEditor() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.gallery_btn).performClick();
        // Row 1 of the source dialog is the gallery; row 0, used in the camera tests, is the
        // camera.
        choose(dialog(), 1);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        Uri picture = TestSupport.picture("picked.jpg");
        // receiveResult routes the picked URI into onActivityResult with the request code of the
        // pick intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        Intent editor = next(activity);
        assertEquals(DashActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(picture, editor.getParcelableExtra("image_uri"));
    }

    @Test
    public void cameraChoiceShootsIntoAFileForTheSquareEditor() {
        // Without a capture handler the camera start would throw under activity checking.
        handler("com.example.camera", MediaStore.ACTION_IMAGE_CAPTURE, null);
        MainActivity activity = launch();
        activity.findViewById(R.id.gallery_btn).performClick();
        choose(dialog(), 0);
        ShadowActivity.IntentForResult shot = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is asked to write into a file the activity chose inside a
        // Pictures/SquareNoCrop folder.
        assertTrue(new File(output.getPath()).getParent().endsWith("Pictures/SquareNoCrop"));
        // The camera result carries no data, so the editor can only receive the EXTRA_OUTPUT URI
        // if the activity kept it from the start.
        shadowOf(activity).receiveResult(shot.intent, Activity.RESULT_OK, null);
        Intent editor = next(activity);
        assertEquals(DashActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(output, editor.getParcelableExtra("image_uri"));
    }

    @Test
    public void aCameraShotReachesTheSquareEditorAfterTheScreenIsRecreatedMeanwhile() {
        handler("com.example.camera", MediaStore.ACTION_IMAGE_CAPTURE, null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup().visible();
        controller.get().findViewById(R.id.gallery_btn).performClick();
        choose(dialog(), 0);
        ShadowActivity.IntentForResult shot = shadowOf(controller.get()).getNextStartedActivityForResult();
        // recreate() destroys the activity and builds a new one, so the output URI must reach the
        // new instance through something that outlives the first.
        MainActivity recreated = controller.recreate().get();
        // The recreated shadow has no record of the start, so the result is delivered directly
        // with the original request code.
        shadowOf(recreated).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        Intent editor = next(recreated);
        assertEquals(DashActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), editor.getParcelableExtra("image_uri"));
    }

    @Test
    public void pipAndFramesButtonsOpenTheirEditorsFromGalleryAndCamera() {
        handler("com.example.camera", MediaStore.ACTION_IMAGE_CAPTURE, null);
        MainActivity activity = launch();
        // Pairs of button id and the editor class that button must open.
        Object[][] tools = {{R.id.pip_btn, PipActivity.class}, {R.id.frames_btn, FrameActivity.class}};
        for (Object[] tool : tools) {
            // Choice 0 is the camera with a null result, so image_uri must be the EXTRA_OUTPUT
            // file; choice 1 is the gallery, so it must be the returned URI.
            for (int choice = 0; choice < 2; choice++) {
                activity.findViewById((Integer) tool[0]).performClick();
                choose(dialog(), choice);
                ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
                Uri picture = Uri.parse("content://media/external/images/media/7");
                shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, choice == 1 ? new Intent().setData(picture) : null);
                Intent editor = next(activity);
                assertEquals(((Class<?>) tool[1]).getName(), editor.getComponent().getClassName());
                assertEquals(choice == 1 ? picture : asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                        editor.getParcelableExtra("image_uri"));
            }
        }
    }

    @Test
    public void collageAndScrapbookButtonsOpenTheAlbums() {
        MainActivity activity = launch();
        activity.findViewById(R.id.collage_btn).performClick();
        Intent albums = next(activity);
        assertEquals(AlbumsActivity.class.getName(), albums.getComponent().getClassName());
        // Both buttons open AlbumsActivity, and the forWhat extra is what tells the two apart.
        assertEquals("collage", albums.getStringExtra("forWhat"));
        activity.findViewById(R.id.scrap_btn).performClick();
        assertEquals("scrapbook", next(activity).getStringExtra("forWhat"));
    }

    @Test
    public void promoButtonsOpenTheStoreAppElseTheStoreWebPage() {
        // Only a browser is registered at first, so the market intent cannot resolve and the
        // button falls back to the https store page.
        handler("com.example.browser", Intent.ACTION_VIEW, "https");
        MainActivity activity = launch();
        activity.findViewById(R.id.pipphoto_btn).performClick();
        assertOpens("https://play.google.com/store/apps/details?id=net.luxuryapps.pipphoto", next(activity));
        // Adding the market handler afterwards makes the same activity switch to market links, so
        // the choice is made again on every click.
        handler("com.android.vending", Intent.ACTION_VIEW, "market");
        String[][] promos = {{"" + R.id.pipphoto_btn, "net.luxuryapps.pipphoto"}, {"" + R.id.greeting_btn, "net.luxurydev.squaregreetincards"},
                {"" + R.id.photoshapes_btn, "net.luxuryapps.photoshapes"}, {"" + R.id.squareemoji_btn, "net.luxurydev.squareemoji"}};
        for (String[] promo : promos) {
            activity.findViewById(Integer.parseInt(promo[0])).performClick();
            assertOpens("market://details?id=" + promo[1], next(activity));
        }
    }

    @Test
    public void sliderShowsTheVendorsAdsForAppsNotInstalledAndOpensTheirStorePage() {
        handler("com.android.vending", Intent.ACTION_VIEW, "market");
        // One installed package removes its ad, leaving the single Card Maker slide checked below.
        install("com.example.shapestudio");
        MainActivity activity = launch();
        // The ads load in the background, so the slide count is polled before it is asserted.
        TestSupport.waitFor(() -> slides(activity).getCount() > 0);
        assertEquals(1, slides(activity).getCount());
        assertEquals("Card Maker", slides(activity).getSliderView(0).getDescription());
        assertEquals(View.VISIBLE, activity.sliderLayout.getVisibility());
        slides(activity).getSliderView(0).getView().performClick();
        assertOpens("market://details?id=com.example.cardmaker", next(activity));
    }

    @Test
    public void anAdsAnswerWithAnotherCodeHidesTheSlider() throws Exception {
        // The server serves an empty temporary directory, so the ads request gets an answer with
        // another code; port 0 lets the system pick a free port.
        StubServer empty = new StubServer(Files.createTempDirectory("nodata"), 0);
        String port = System.getProperty("https.proxyPort");
        // Pointing https.proxyPort at the empty server sends the app's https traffic there; the
        // finally block restores the previous port for later tests.
        System.setProperty("https.proxyPort", String.valueOf(TestSupport.https(empty)));
        try {
            MainActivity activity = launch();
            TestSupport.waitFor(() -> activity.sliderLayout.getVisibility() == View.GONE);
        } finally {
            System.setProperty("https.proxyPort", port);
            empty.stop();
        }
    }

    @Test
    public void menuItemsSendFeedbackShareRateSettingsAndFollow() {
        handler("com.android.vending", Intent.ACTION_VIEW, "market");
        handler("com.example.browser", Intent.ACTION_VIEW, "http");
        // A mail handler for ACTION_SEND so that the feedback mail can be offered through the
        // chooser.
        handler("com.example.mail", Intent.ACTION_SEND, null);
        MainActivity activity = launch();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.send_feedback);
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertArrayEquals(new String[]{"support@vendor.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        android.graphics.Point size = new android.graphics.Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        // The expected body joins the device model, the screen size as width X height, a literal 1
        // and the SDK level, separated by commas.
        assertEquals(Build.MODEL + "," + size.x + "X" + size.y + ",1," + Build.VERSION.SDK_INT, mail.getStringExtra(Intent.EXTRA_TEXT));
        shadow.clickMenuItem(R.id.share_app);
        Intent share = next(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=tk.ixdenor.instacrop"));
        // Both rate items, from the overflow menu and the bar, must open the same store page.
        for (int id : new int[]{R.id.rate_app, R.id.rate_app_bar}) {
            shadow.clickMenuItem(id);
            assertOpens("market://details?id=tk.ixdenor.instacrop", next(activity));
        }
        shadow.clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), next(activity).getComponent().getClassName());
        // With no app registered for the profile link, the plain web address is opened.
        shadow.clickMenuItem(R.id.follow_us);
        assertOpens("http://instagram.com/exampleaccount", next(activity));
        // Once a handler exists in that app's package, the link switches to the _u path and is
        // pinned to that package.
        handler("com.instagram.android", Intent.ACTION_VIEW, "http");
        shadow.clickMenuItem(R.id.follow_us);
        Intent instagram = next(activity);
        assertOpens("http://instagram.com/_u/exampleaccount", instagram);
        assertEquals("com.instagram.android", instagram.getPackage());
    }

    @Test
    public void aFirstLaunchRegistersTheDeviceOnceWithTheVendorServer() {
        // The network country ISO set here is what the registration must send as its country.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("fr");
        int before = server.registrations.size();
        MainActivity activity = launch();
        // A non-zero gcm_id in the preferences marks the registration as finished.
        TestSupport.waitFor(() -> PrefsHelper.getInt(app, "gcm_id", 0) != 0);
        assertEquals(before + 1, server.registrations.size());
        Map<String, String> sent = server.registrations.get(before);
        assertEquals("fr", sent.get("country"));
        assertEquals(Build.MODEL, sent.get("deviceModel"));
        assertEquals("tk.ixdenor.instacrop", sent.get("appId"));
        assertEquals(PrefsHelper.getString(app, "gcm_reg_id", ""), sent.get("registrationId"));
        // A second launch waits for the slides so its background work has run, then the
        // registration count must be unchanged.
        MainActivity again = launch();
        TestSupport.waitFor(() -> slides(again).getCount() > 0);
        assertEquals(before + 1, server.registrations.size());
    }

    private Notification push(Bundle extras) {
        // The broadcast carries the receive action with the app's package as its category; the
        // shadow only records the service it starts, so the service is built by hand below.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName()).putExtras(extras));
        TestSupport.waitFor(() -> true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Clearing all notifications first makes getNotification(1) return only what this push
        // posts, or null when it posts nothing.
        manager.cancelAll();
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1).get();
        // The notification is read only once the service has stopped itself, after its work is
        // done.
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        return shadowOf(manager).getNotification(1);
    }

    /**
     * Builds a push payload; minutes is 0 here, and the delayed test sets 5 and then finds a
     * main-looper task scheduled later.
     */
    private static Bundle message(String forApp, String appId) {
        Bundle b = new Bundle();
        b.putString("from", "123");
        b.putString("title", "New app");
        b.putString("msg", "Try it");
        b.putString("is_forapp", forApp);
        b.putString("app_id", appId);
        b.putString("minutes", "0");
        return b;
    }

    @Test
    public void pushMessagesPostNotificationsOpeningTheStorePageOrTheApp() throws Exception {
        // is_forapp false with an app id gives a store prompt for that app, using the rate icon.
        Notification promo = push(message("false", "com.example.cardmaker"));
        assertEquals("New app", promo.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", promo.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_rate_app, promo.getSmallIcon().getResId());
        assertOpens("market://details?id=com.example.cardmaker", shadowOf(promo.contentIntent).getSavedIntent());
        install("com.example.cardmaker");
        // Once the promoted app is installed, the same message posts nothing.
        assertNull(push(message("false", "com.example.cardmaker")));
        // is_forapp true gives a news notice that opens MainActivity with the launcher icon.
        Notification news = push(message("true", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(news.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(R.mipmap.ic_launcher, news.getSmallIcon().getResId());
    }

    @Test
    public void pushMessagesWithoutTheirTypeOpenTheAppAndStorePromptsWithoutAnAppIdShowNothing() {
        Bundle noType = message("true", "");
        // Without is_forapp the message is handled as news, opening the app.
        noType.remove("is_forapp");
        Notification news = push(noType);
        assertEquals(MainActivity.class.getName(), shadowOf(news.contentIntent).getSavedIntent().getComponent().getClassName());
        Bundle noApp = message("false", null);
        // A store prompt with no app_id posts nothing.
        noApp.remove("app_id");
        assertNull(push(noApp));
    }

    @Test
    public void aPushMessagesDelayedRunnableStaysPostedAfterTheServiceStops() {
        Bundle later = message("true", "");
        later.putString("minutes", "5");
        push(later);
        // The next main-looper task lies in the future, so the delayed runnable is still pending
        // after the service stopped.
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis());
    }

    @Test
    public void pushSendErrorAndDeletedMessagesPostTheirNotices() {
        // Pairs of message_type and the notice text that type must post; these messages have no
        // title field.
        String[][] types = {{"send_error", "Send Error"}, {"deleted_messages", "Deleted messages on server"}};
        for (String[] type : types) {
            Bundle b = new Bundle();
            b.putString("message_type", type[0]);
            Notification notice = push(b);
            assertEquals("No Title", notice.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(type[1], notice.extras.getString(Notification.EXTRA_TEXT));
        }
    }
}
