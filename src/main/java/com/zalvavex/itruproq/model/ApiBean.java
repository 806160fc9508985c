/*
 * Serializable holder for two string lists, advance and api, whose setters store the given list
 * itself and whose getters return it as stored.
 */
package com.zalvavex.itruproq.model;

import java.io.Serializable;
import java.util.List;

public class ApiBean implements Serializable {

    private List<String> advance;
    private List<String> api;

    public void setAdvance(List<String> advance) {
        this.advance = advance;
    }

    public void setApi(List<String> api) {
        this.api = api;
    }

    public List<String> getAdvance() {
        return advance;
    }

    public List<String> getApi() {


        return api;
    }

}
