/*
 * Declares the REST endpoints as Retrofit Call methods that callers must execute or enqueue
 * themselves. Methods with a fixed path resolve it against ApiHandler.BASE_URL, while those taking
 * @Url get their endpoint from the caller. Every endpoint except the categories list forwards the
 * session cookie as a header.
 */
package com.evrelio.androidshop.api;

import com.evrelio.androidshop.models.categories.Categories;
import com.evrelio.androidshop.models.request.AddToCartRequest;
import com.evrelio.androidshop.models.request.AddressRequest;
import com.evrelio.androidshop.models.request.CreateOrderRequest;
import com.evrelio.androidshop.models.response.AddToCartResponse;
import com.evrelio.androidshop.models.response.AddToExistingCart;
import com.evrelio.androidshop.models.response.AddressResponse;
import com.evrelio.androidshop.models.response.AddressesResponse;
import com.evrelio.androidshop.models.response.AppResponse;
import com.evrelio.androidshop.models.response.CartRowsResponse;
import com.evrelio.androidshop.models.response.CreateOrderResponse;
import com.evrelio.androidshop.models.response.OrdersResponse;
import com.evrelio.androidshop.models.response.PagesResponse;
import com.evrelio.androidshop.models.response.ProductsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * All the api interface used by REST client
 */
public interface ApiInterface {

    @GET
    Call<ProductsResponse> getProductsList(@Url String url, @Header("Cookie") String cookie);

    @GET
    Call<ProductsResponse> getCartProductDetail(@Url String url, @Header("Cookie") String cookie);

    /**
     * HTTP header names are case-insensitive, so the lowercase cookie here sends the same header
     * as Cookie elsewhere.
     */
    @POST("/api/carts")
    Call<AddToCartResponse> postProduct(@Header("cookie") String cookie,@Body AddToCartRequest addToCartRequest);

    /**
     * Takes the same request body as postProduct, but sends it with PUT to a caller-built URL and
     * gets an AddToExistingCart back.
     */
    @PUT
    Call<AddToExistingCart> putProduct(@Url String url,@Header("cookie") String cookie,@Body AddToCartRequest addToCartRequest);

    @GET
    Call<PagesResponse> getCMSDetails(@Url String url,@Header("Cookie") String cookie);

    @GET
    Call<CartRowsResponse> getCartDetail(@Url String url, @Header("Cookie") String cookie);

    @GET("/api/orders")
    Call<OrdersResponse> getOrders(@Header("Cookie") String cookie);

    @POST("/api/orders")
    Call<CreateOrderResponse> createOrder(@Header("cookie") String cookie, @Body CreateOrderRequest createOrderRequest);

    @POST("/api/addresses")
    Call<AddressResponse> addAddress(@Header("cookie") String cookie, @Body AddressRequest addressRequest);

    @GET("/api/addresses")
    Call<AddressesResponse> getAddresses(@Header("cookie") String cookie);

    @GET("/api/categories")
    Call<Categories> getCategoriesList();

    /**
     * Login sends only the cookie header and no body.
     */
    @POST("/api/login")
    Call<AppResponse> login(@Header("cookie") String cookie);
}
