/*
 * Logs in when the button is pressed. After a network check it sends any stored cookie with the
 * login call. On a successful answer that carries Set-Cookie, it stores that cookie under
 * Constants.COOKIE and opens the category list. Every other outcome, a failed call included, shows
 * a toast and stays on this screen.
 */
package com.evrelio.androidshop.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.evrelio.androidshop.R;
import com.evrelio.androidshop.api.ApiHandler;
import com.evrelio.androidshop.app.AndroidShopApplication;
import com.evrelio.androidshop.app.Constants;
import com.evrelio.androidshop.models.response.AppResponse;
import com.evrelio.androidshop.utils.NavigationUtil;
import com.evrelio.androidshop.utils.NetworkUtil;
import com.evrelio.androidshop.utils.NotifyUtil;
import com.evrelio.androidshop.utils.SharedPrefsUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher screen. Login opens a session on the server and keeps its cookie, which every handler
 * sends with its calls.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        if (NetworkUtil.isNetworkAvailable()) {
            // This is null on first launch, since getStringPreference returns null for an unset
            // key; each good login replaces the stored value.
            String cookie = SharedPrefsUtils.getStringPreference(this, Constants.COOKIE);
            Call<AppResponse> loginCall = ApiHandler.getInterfaceService(AndroidShopApplication.getInstance()).login(cookie);
            loginCall.enqueue(new Callback<AppResponse>() {
                @Override
                public void onResponse(Call<AppResponse> call, Response<AppResponse> response) {
                    String setCookie = response.headers().get("Set-Cookie");
                    // The answer needs both a 2xx status and a Set-Cookie header, so a 2xx without
                    // the header counts as a server error. For "sid=abc; Path=/; HttpOnly" the
                    // stored value is "sid=abc".
                    if (response.isSuccessful() && setCookie != null) {
                        // Only the name=value pair is sent back, without the cookie's attributes.
                        SharedPrefsUtils.setStringPreference(LoginActivity.this, Constants.COOKIE, setCookie.split(";")[0]);
                        NavigationUtil.gotoCategoriesListActivity(LoginActivity.this);
                    } else {
                        NotifyUtil.showToast(LoginActivity.this, Constants.SERVER_ERROR);
                    }
                }

                @Override
                public void onFailure(Call<AppResponse> call, Throwable t) {
                    // Reached when the request itself fails, such as a connection lost mid-call or
                    // a body that cannot be read.
                    NotifyUtil.showToast(LoginActivity.this, Constants.SERVER_ERROR);
                }
            });
        } else {
            NotifyUtil.showToast(this, Constants.NETWORK_ERROR);
        }
    }
}
