package com.evrelio.androidshop;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.category.CategoryActivity;
import com.evrelio.androidshop.login.LoginActivity;
import com.evrelio.androidshop.stub.ShopServer;
import com.evrelio.androidshop.utils.SharedPrefsUtils;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the shop server replacement on this machine, the way a
 * user would: from the launcher, following each screen that the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    protected ShopServer shop;

    @Before
    public void startShop() throws Exception {
        shop = new ShopServer();
        shop.start();
        ApiHandler.BASE_URL = shop.url();
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopShop() throws Exception {
        shop.stop();
    }

    /** Lets the main looper run until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits for the activity to start another screen, and opens that screen. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null) {
                started.add(intent);
            }
            return !started.isEmpty();
        });
        Intent intent = started.get(0);
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the launcher screen and taps Login; returns the screen it opens. */
    public static <T extends Activity> T login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_button).performClick();
        return next(login);
    }

    /** Lets the main looper run for the given time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Setup for a test: one call to the shop with the stored session cookie; the answer's body. */
    public String call(String method, String path, String json) throws IOException {
        RequestBody body = json == null ? null : RequestBody.create(MediaType.get("application/json"), json);
        Request request = new Request.Builder().url(shop.url() + path).method(method, body)
                .header("Cookie", SharedPrefsUtils.getStringPreference(RuntimeEnvironment.getApplication(), Constants.COOKIE))
                .build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Setup: a cart holding product 1 twice and product 4 once, stored as the app's cart. */
    public int cart() throws IOException {
        String row = "{\"id_product\":\"%s\",\"id_product_attribute\":\"0\",\"quantity\":\"%s\"}";
        int cartId = new JsonParser().parse(call("POST", "/api/carts", String.format(row, 1, 2)))
                .getAsJsonObject().get("id_cart").getAsInt();
        call("PUT", "/api/carts/" + cartId, String.format(row, 4, 1));
        SharedPrefsUtils.setIntegerPreference(RuntimeEnvironment.getApplication(), Constants.CART_ID, cartId);
        return cartId;
    }

    /** Setup: one address of the session; its id. */
    public String address() throws IOException {
        String json = "{\"id_country\":110,\"alias\":\"Home\",\"firstname\":\"Asha\",\"lastname\":\"Rao\",\"city\":\"Pune\","
                + "\"address1\":\"12 MG Road\",\"address2\":\"MG Road, Pune\",\"phone_mobile\":\"9800000000\",\"other\":\"Office\"}";
        return new JsonParser().parse(call("POST", "/api/addresses", json)).getAsJsonObject()
                .getAsJsonObject("address").get("id").getAsString();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Lays the list out and hands back its item views. */
    public static List<View> items(ViewGroup list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            items.add(list.getChildAt(i));
        }
        return items;
    }

    /** Taps the item of the list whose text view reads the given text. */
    public static void tap(ViewGroup list, int textId, String text) {
        for (View item : items(list)) {
            if (text(item, textId).equals(text)) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The first view of that type under the root. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks the quantity in the open quantity picker and taps OK. */
    public static void pickQuantity(int quantity) {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(quantity);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Points the app at a server whose next answer is a 500; shut it down when done. */
    public static MockWebServer failingServer() throws IOException {
        MockWebServer failing = new MockWebServer();
        failing.enqueue(new MockResponse().setResponseCode(500));
        failing.start(InetAddress.getByName("127.0.0.1"), 0);
        ApiHandler.BASE_URL = failing.url("/").toString();
        return failing;
    }

    /** The screen's empty view shows the message, and its Explore categories button opens the categories. */
    public static void assertOffersTheCategories(Activity screen, String message) {
        waitFor(() -> shown(screen, R.id.recycler_empty_view));
        assertEquals(message, text(screen, R.id.empty_view_error_text_field));
        assertEquals("Explore categories", text(screen, R.id.empty_view_refresh_button));
        screen.findViewById(R.id.empty_view_refresh_button).performClick();
        assertTrue(next(screen) instanceof CategoryActivity);
    }

    /** Pulls the list down, as a user's swipe does: the spinner shows and the listener runs. */
    public static void pullToRefresh(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** A pull to refresh that the server answers with a 500 shows the error and stops the spinner. */
    public static void assertAFailedRefreshStopsTheSpinner(Activity screen, int swipeId, String error) throws Exception {
        MockWebServer failing = failingServer();
        SwipeRefreshLayout swipe = screen.findViewById(swipeId);
        pullToRefresh(swipe);
        waitFor(() -> shown(screen, R.id.recycler_empty_view) && text(screen, R.id.empty_view_error_text_field).equals(error));
        assertFalse(swipe.isRefreshing());
        failing.shutdown();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
