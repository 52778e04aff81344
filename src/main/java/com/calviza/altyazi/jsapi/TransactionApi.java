package com.calviza.altyazi.jsapi;

import org.json.JSONObject;

import javax.inject.Inject;

public class TransactionApi extends JsApiService {
    @Inject
    public TransactionApi() {
    }

    @Override
    public String getName() {
        return "transactionService";
    }

    @Override
    protected JSONObject getInitJson() {
        return null;
    }
}
