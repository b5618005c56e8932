/*
 * Maps the options for changing a return address. The express companies come as code and value
 * pairs. The address areas nest, with each Area holding its cities as further Area entries in
 * city_list.
 */
package com.bralera.yyn.network.model;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The express companies and the provinces and cities to pick when the return address is changed.
 */
@Keep
public class ReturnAddrCompanyData {
    private List<Company> company_list;
    private List<Area> address_list;

    public List<Company> getCompany_list() {
        return company_list;
    }

    public List<Area> getAddress_list() {
        return address_list;
    }

    public static class Company {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Area {
        private String id;
        private String name;
        /**
         * Same type as its parent, so the tree can nest. Code walking it must stop at a null
         * city_list.
         */
        private List<Area> city_list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Area> getCity_list() {
            return city_list;
        }
    }
}
