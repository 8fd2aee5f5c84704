/*
 * Checks that Gson maps a JSON answer onto NavData and its NavDatum rows. Keys such as fund_name
 * and nav_price come back through the matching getters.
 */
package com.app.holder;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class NavDataTest {

    @Test
    public void navJsonMapsOntoNavDataAndNavDatum() {
        String json = "{\"message\":\"ok\",\"status\":1,\"nav_data\":[{\"date\":\"01-08-2026\",\"fund_name\":\"Growth Fund\","
                + "\"nav_price\":\"12.50\",\"plan\":\"Direct\",\"product_id\":\"007\",\"sale_price\":\"12.75\"}]}";

        NavData nav = new Gson().fromJson(json, NavData.class);

        assertEquals("ok", nav.getMessage());
        // status arrives as a JSON number and is held as a Long.
        assertEquals(Long.valueOf(1), nav.getStatus());
        NavDatum row = nav.getNavData().get(0);
        assertEquals("Growth Fund", row.getFundName());
        assertEquals("12.50", row.getNavPrice());
        // Prices and ids stay strings, so a leading zero, as in 007, survives.
        assertEquals("007", row.getProductId());
        assertEquals("12.75", row.getSalePrice());
    }
}
