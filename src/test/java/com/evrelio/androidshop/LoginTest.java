/*
 * Covers login: a successful one stores the session cookie and opens the categories, a 500 answer
 * leaves no cookie and no new screen, and a stored cookie the shop never issued sends the cart
 * screen back to login.
 */
package com.evrelio.androidshop;

import android.support.v7.widget.RecyclerView;

import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.cart.CartActivity;
import com.evrelio.androidshop.category.CategoryActivity;
import com.evrelio.androidshop.login.LoginActivity;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends ShopTestBase {

    @Test
    public void loginKeepsTheCookieAndOpensTheCategories() {
        CategoryActivity categories = login();

        // The kept value is the server's session cookie, which call() and the app send on later
        // requests.
        assertTrue(SharedPrefsUtils.getStringPreference(categories, Constants.COOKIE).startsWith("session="));
        RecyclerView cards = categories.findViewById(R.id.category_recycler_view);
        waitFor(() -> cards.getAdapter().getItemCount() == 3);
        assertEquals("Clothes", text(items(cards).get(0), R.id.categoryText));
    }

    @Test
    public void aFailedLoginShowsTheServerError() throws Exception {
        MockWebServer failing = failingServer();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.login_button).performClick();

        waitFor(() -> Constants.SERVER_ERROR.equals(lastToast()));
        // On failure no screen is started and no cookie is stored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(SharedPrefsUtils.getStringPreference(login, Constants.COOKIE));
        failing.shutdown();
    }

    @Test
    public void anUnknownSessionSendsTheUserBackToLogin() {
        // No login() here, so the shop never issued this session; the cart screen returns to the
        // login screen with a SESSION_EXPIRED toast.
        SharedPrefsUtils.setStringPreference(RuntimeEnvironment.getApplication(), Constants.COOKIE, "session=gone");
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();

        assertTrue(next(cart) instanceof LoginActivity);
        assertEquals(Constants.SESSION_EXPIRED, lastToast());
    }
}
