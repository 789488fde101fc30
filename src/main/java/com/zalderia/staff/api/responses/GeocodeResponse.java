/*
 * Gson model of a geocoding reply: a status string plus a list of results, each nested as
 * geometry, then location, then lat and lng floats. Callers check isRequestOkay, then read the
 * first result's coordinates.
 */
package com.zalderia.staff.api.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GeocodeResponse {

    /**
     * The outer getters read these private nested fields directly, which Java allows inside one
     * top-level class.
     */
    static public class Result {

        static public class Geometry {

            static public class Location {

                @Expose
                @SerializedName("lat")
                private float mLat;

                @Expose
                @SerializedName("lng")
                private float mLng;

            }

            @Expose
            @SerializedName("location")
            private Geometry.Location mLocation;

        }

        @Expose
        @SerializedName("geometry")
        private Result.Geometry mGeometry;

    }

    @Expose
    @SerializedName("results")
    private List <Result> mResults = null;

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Exact, case-sensitive match on "OK"; any other status returns false.
     */
    public boolean isRequestOkay(){
        return status.equals("OK");
    }

    /**
     * Only results.get(0) is read and later results are ignored. An empty list yields 0f, and the
     * float is autoboxed to Float.
     */
    public Float getLat(){
        if(mResults.size() > 0) {
            return (mResults.get(0).mGeometry.mLocation.mLat);
        }
        return (float)0;
    }

    public Float getLng(){
        if(mResults.size() > 0) {
            return (mResults.get(0).mGeometry.mLocation.mLng);
        }
        return (float)0;
    }
}
