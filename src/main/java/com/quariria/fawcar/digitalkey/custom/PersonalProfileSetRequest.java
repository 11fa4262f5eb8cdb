/*
 * Builds the JSON body for operation "42", the same value as
 * HttpConstant.TYPE_PERSONAL_PROFILE_SET_V2, with vin and parameter encrypted together.
 */
package com.quariria.fawcar.digitalkey.custom;

import com.google.gson.Gson;

public class PersonalProfileSetRequest {

    /**
     * operation : 42
     * parameters : {"vin":"LLLLLLLLLLLLLLLLL","parameter":"qqqq"}
     */

    private String operation = "42";
    private String parameters; //加密的ParametersBean toString值

    public PersonalProfileSetRequest( String vin, String parameter) {
        // The bean's toString serializes vin and parameter with Gson and encrypts that JSON
        // through Resolver. parameters therefore holds a hex string, and the outer toString emits
        // it as a JSON string rather than a nested object.
        parameters = new ParametersBean(vin, parameter).toString();
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public static class ParametersBean {
        /**
         * vin : LLLLLLLLLLLLLLLLL
         * parameter : qqqq
         */

        private String vin;
        private String parameter;

        public ParametersBean( String vin, String parameter) {
            this.vin = vin;
            this.parameter = parameter;
        }

        @Override
        public String toString() {
            Gson gson = new Gson();
            return Resolver.getInstance().encrypt(gson.toJson(this));
        }
    }

}
