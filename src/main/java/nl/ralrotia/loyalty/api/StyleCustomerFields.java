/*
 * Enumerates the customer profile fields that a style response can switch on. Each constant
 * overrides getLabel to return the text key for that field in the customer map of StyleResponse.
 * hasCustomerField takes a constant and uses its label as the map key, so a label must match the
 * incoming key exactly, including case.
 */
package nl.ralrotia.loyalty.api;

public enum StyleCustomerFields {
    CUSTOMER_FIELDS_COMPANY {
        @Override
        public String getLabel() {
            return "Company";
        }
    },
    CUSTOMER_FIELDS_FIRSTNAME {
        @Override
        public String getLabel() {
            return "Firstname";
        }
    },
    CUSTOMER_FIELDS_LASTNAME {
        @Override
        public String getLabel() {
            return "Surname";
        }
    },
    CUSTOMER_FIELDS_GENDER {
        @Override
        public String getLabel() {
            return "Gender";
        }
    },
    CUSTOMER_FIELDS_BIRTHDATE {
        @Override
        public String getLabel() {
            return "Birthdate";
        }
    },
    CUSTOMER_FIELDS_ADDRESS_1 {
        @Override
        public String getLabel() {
            return "Address1";
        }
    },
    CUSTOMER_FIELDS_ADDRESS_2 {
        @Override
        public String getLabel() {
            return "Address2";
        }
    },
    CUSTOMER_FIELDS_ZIPCODE {
        @Override
        public String getLabel() {
            return "Zipcode";
        }
    },
    CUSTOMER_FIELDS_CITY {
        @Override
        public String getLabel() {
            return "City";
        }
    },
    CUSTOMER_FIELDS_COUNTRY {
        @Override
        public String getLabel() {
            return "Country";
        }
    },
    CUSTOMER_FIELDS_LANGUAGE {
        @Override
        public String getLabel() {
            return "Language";
        }
    },
    CUSTOMER_FIELDS_EMAIL {
        @Override
        public String getLabel() {
            return "Email";
        }
    },
    CUSTOMER_FIELDS_MOBILE {
        @Override
        public String getLabel() {
            return "Mobile";
        }
    },
    CUSTOMER_FIELDS_PHONE {
        @Override
        public String getLabel() {
            return "Phone";
        }
    };

    /**
     * Returns the lookup key for the field, which need not echo the constant name:
     * CUSTOMER_FIELDS_LASTNAME yields "Surname" and CUSTOMER_FIELDS_ADDRESS_1 yields "Address1".
     */
    public abstract String getLabel();
}
