/*
 * Holds a customer record as nested value types (balances, per-shop balances, cards, customer
 * details, preferred shop, vouchers) and converts it into app models. parseMailings combines a
 * JSON option table with the customer's Mailings bitmask to build MailingOption entries.
 * buildUserProfile maps the customer fields into a UserProfile and replaces most null text with an
 * empty string. getShopBalances merges per-shop and root balances into one ordered map.
 * getVouchersByShop filters vouchers by shop GUID, and getVouchersGroupedByShop groups them by
 * calling it once per shop. The methods only read the fields, and the two customer-based methods
 * need customer to be set.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.IntCompanionObject;

import app.data.shop.MailingOption;
import app.data.shop.FieldDefinition;
import app.data.shop.UserProfile;
import app.data.shop.Voucher;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerResponse {
    public static final Companion Companion = new Companion(null);
    /**
     * Only the first element is read, by getShopBalances, as the amount stored under the root shop
     * GUID.
     */
    private List<Companion.Balance> balance;
    /**
     * Groups of per-shop balances. getShopBalances flattens the groups into one sequence, so the
     * grouping itself carries no meaning there.
     */
    private List<List<Companion.ShopBalance>> balances;
    private List<Companion.Card> card;
    /**
     * Dereferenced without a null check by parseMailings and buildUserProfile, so both throw
     * NullPointerException when it is null.
     */
    private Companion.Customer customer;
    private Companion.PreferredShop shop;
    /**
     * Source list for both voucher methods. When it is null, getVouchersByShop returns null and
     * getVouchersGroupedByShop returns an empty map.
     */
    private List<Companion.VoucherResponse> voucher;

    /**
     * Namespace for the nested record types, plus a no-op instance kept in the static Companion
     * field. The DefaultConstructorMarker argument is ignored.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }

        /**
         * The amount here is a nullable Double, while ShopBalance keeps its amount as text that
         * must be parsed.
         */
        public static final class Balance {
            private Double Balance;
            private String Currency;
            private String LastUpdate;

            public final Double getBalance() {
                return this.Balance;
            }

            public final String getCurrency() {
                return this.Currency;
            }
        }

        public static final class Card {
            private String CardNo;
            private String Code;
            private Double Digital;
            private String GUID;
            private Integer Group;
            private Integer Status;

            public final String getCardNo() {
                return this.CardNo;
            }

            public final String getCode() {
                return this.Code;
            }
        }

        /**
         * Customer details read by buildUserProfile and parseMailings. Custom, Age and NewAge have
         * no getters and are not read by this class.
         */
        public static final class Customer {
            private String Address1;
            private String Address2;
            private Integer Age;
            private String Birthdate;
            private String City;
            private String Company;
            private String Country;
            private HashMap<String, String> Custom;
            private String Email;
            private String Firstname;
            private String GUID;
            private Character Gender;
            private String Language;
            private String Logo;
            /**
             * A primitive bitmask, so an absent value reads as 0, and parseMailings then marks
             * every option unselected.
             */
            private int Mailings;
            private String Mobile;
            private Integer NewAge;
            /**
             * NewEmail takes precedence over Email when buildUserProfile picks the profile's
             * address.
             */
            private String NewEmail;
            private String Note;
            private String Phone;
            private Integer Status;
            private String Surname;
            private String Zipcode;

            public final String getAddress1() {
                return this.Address1;
            }

            public final String getAddress2() {
                return this.Address2;
            }

            public final String getBirthdate() {
                return this.Birthdate;
            }

            public final String getCity() {
                return this.City;
            }

            public final String getCompany() {
                return this.Company;
            }

            public final String getCountry() {
                return this.Country;
            }

            public final String getEmail() {
                return this.Email;
            }

            public final String getFirstname() {
                return this.Firstname;
            }

            public final String getGUID() {
                return this.GUID;
            }

            public final Character getGender() {
                return this.Gender;
            }

            public final String getLanguage() {
                return this.Language;
            }

            public final String getLogo() {
                return this.Logo;
            }

            public final int getMailings() {
                return this.Mailings;
            }

            public final String getMobile() {
                return this.Mobile;
            }

            public final String getNewEmail() {
                return this.NewEmail;
            }

            public final String getNote() {
                return this.Note;
            }

            public final String getPhone() {
                return this.Phone;
            }

            public final Integer getStatus() {
                return this.Status;
            }

            public final String getSurname() {
                return this.Surname;
            }

            public final String getZipcode() {
                return this.Zipcode;
            }
        }

        public static final class PreferredShop {
            private String Company;
            private String GUID;
        }

        /**
         * Balance is text that getShopBalances parses with Double.parseDouble, so a null or
         * non-numeric value makes that method throw.
         */
        public static final class ShopBalance {
            private String Balance;
            private String LastUpdate;
            private String ShopGUID;

            public final String getBalance() {
                return this.Balance;
            }

            public final String getShopGUID() {
                return this.ShopGUID;
            }
        }

        /**
         * A null ShopGUID marks a voucher that getVouchersGroupedByShop files under the caller's
         * root shop GUID.
         */
        public static final class VoucherResponse {
            private String GUID;
            private String Info;
            private String Logo;
            private String Name;
            private String ShopGUID;
            private String ValidTo;

            public final String getGUID() {
                return this.GUID;
            }

            public final String getInfo() {
                return this.Info;
            }

            public final String getLogo() {
                return this.Logo;
            }

            public final String getName() {
                return this.Name;
            }

            public final String getShopGUID() {
                return this.ShopGUID;
            }

            public final String getValidTo() {
                return this.ValidTo;
            }
        }
    }

    /**
     * Builds one MailingOption per mailing option in the field's enumValues. Keys must be numeric
     * strings, and a non-numeric key throws NumberFormatException. Each key serves as both the
     * option's flag value and the MailingOption flag.
     */
    public final List<MailingOption> parseMailings(FieldDefinition mailingField) {
        List result;
        Intrinsics.checkNotNullParameter(mailingField, "mailingField");
        // Gson parses enumValues into a Map whose iteration follows the JSON object's key order. A
        // null enumValues yields null, which the check below turns into an exception.
        Map mailingMap = (Map) new Gson().fromJson(mailingField.enumValues, Map.class);
        int mailings = this.customer.getMailings();
        ArrayList options = new ArrayList();
        Intrinsics.checkNotNullExpressionValue(mailingMap, "mailingMap");
        Iterator it = mailingMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Example: key "4" with mailings 5 gives 4 & 5 = 4, shifted right by
            // numberOfTrailingZeros(4) = 2 to 1, so the option is selected. With mailings 3, 4 & 3
            // = 0 and it is not. A key of "0" is never selected, and for a key with several bits
            // only its lowest set bit is tested. Values are cast to String, so the option labels
            // must be JSON strings.
            int flag = Integer.parseInt((String) entry.getKey());
            // a mailing is selected when its flag bit is set in the customer's mailings
            options.add(new MailingOption((String) entry.getValue(), (((flag & mailings) >> Integer.numberOfTrailingZeros(flag)) & 1) == 1, flag));
        }
        // Two or more options come back in reverse JSON key order, and zero or one option comes
        // back as a read-only copy.
        if (options.size() <= 1) {
            result = CollectionsKt.toList(options);
        } else {
            result = CollectionsKt.toMutableList((Iterable) options);
            Collections.reverse(result);
        }
        return result;
    }
    /**
     * Maps the customer into a UserProfile carrying the given password. Text fields default to ""
     * when null, while gender, birth date and language code stay nullable.
     */
    public final UserProfile buildUserProfile(String password) {
        Intrinsics.checkNotNullParameter(password, "password");
        Character languageCode;
        // The pending NewEmail wins over Email, and when both are null the check throws
        // NullPointerException.
        String newEmail = this.customer.getNewEmail();
        if (newEmail == null) {
            newEmail = this.customer.getEmail();
            Intrinsics.checkNotNull(newEmail);
        }
        // hasEmail reflects only the confirmed Email, so a customer with just NewEmail gets the
        // new address but hasEmail false.
        boolean hasEmail = this.customer.getEmail() != null;
        String guid = this.customer.getGUID();
        String company = this.customer.getCompany();
        String companyValue = company == null ? "" : company;
        String firstname = this.customer.getFirstname();
        String firstnameValue = firstname == null ? "" : firstname;
        String surname = this.customer.getSurname();
        String surnameValue = surname == null ? "" : surname;
        Character gender = this.customer.getGender();
        String birthdate = this.customer.getBirthdate();
        // A missing birth date gives a null Calendar; otherwise parsing is left to
        // UtilsKt.parseCalendar.
        Calendar dateOfBirth = birthdate == null ? null : UtilsKt.parseCalendar(birthdate);
        String address1 = this.customer.getAddress1();
        String address1Value = address1 == null ? "" : address1;
        String address2 = this.customer.getAddress2();
        String address2Value = address2 == null ? "" : address2;
        String zipcode = this.customer.getZipcode();
        String zipcodeValue = zipcode == null ? "" : zipcode;
        String city = this.customer.getCity();
        String cityValue = city == null ? "" : city;
        String country = this.customer.getCountry();
        if (country == null) {
            country = "";
        }
        String language = this.customer.getLanguage();
        // Each hash branch is only a quick filter, and the equals check inside decides. So "ned"
        // maps to 'D', "eng" and "" to 'E', "deu" to 'G', and a null language to null. Any other
        // string throws RuntimeException("Unknown language").
        if (language != null) {
            int hashCode = language.hashCode();
            if (hashCode != 0) {
                if (hashCode != 99348) {
                    if (hashCode != 100574) {
                        if (hashCode != 108941 || !language.equals("ned")) {
                            throw new RuntimeException("Unknown language");
                        }
                        languageCode = 'D';
                    } else {
                        if (!language.equals("eng")) {
                            throw new RuntimeException("Unknown language");
                        }
                        languageCode = 'E';
                    }
                } else {
                    if (!language.equals("deu")) {
                        throw new RuntimeException("Unknown language");
                    }
                    languageCode = 'G';
                }
            } else {
                if (!language.equals("")) {
                    throw new RuntimeException("Unknown language");
                }
                languageCode = 'E';
            }
        } else {
            languageCode = null;
        }
        String mobile = this.customer.getMobile();
        String mobileValue = mobile == null ? "" : mobile;
        String phone = this.customer.getPhone();
        String phoneValue = phone == null ? "" : phone;
        Integer status = this.customer.getStatus();
        int statusValue;
        // A null status is replaced by UtilsKt.unsetValue for Int rather than passed through.
        if (status == null) {
            statusValue = UtilsKt.unsetValue(IntCompanionObject.INSTANCE);
        } else {
            statusValue = status;
        }
        String logo = this.customer.getLogo();
        String logoValue = logo == null ? "" : logo;
        String note = this.customer.getNote();
        if (note == null) {
            note = "";
        }
        return new UserProfile(guid, firstnameValue, surnameValue, gender, companyValue, languageCode, newEmail, hasEmail, address1Value, address2Value, zipcodeValue, cityValue, country, password, logoValue, mobileValue, phoneValue, note, statusValue, dateOfBirth, 1L);
    }
    public final List<Companion.Balance> getBalance() {
        return this.balance;
    }
    public final List<Companion.Card> getCard() {
        return this.card;
    }

    public final Companion.Customer getCustomer() {
        return this.customer;
    }

    /**
     * Returns shop GUID to amount in insertion order, and with skipRootBalance true only the
     * per-shop entries are returned. Example: balances [[A:"5"],[B:"2.5"]], root R and a first
     * balance of 10.0 give {A=5.0, B=2.5, R=10.0}.
     */
    public final Map<String, Double> getShopBalances(boolean skipRootBalance, String rootShopGuid) {
        Intrinsics.checkNotNullParameter(rootShopGuid, "rootShopGuid");
        Map<String, Double> shopBalances = new LinkedHashMap<>();
        List<List<Companion.ShopBalance>> balances = this.balances;
        if (balances != null) {
            Iterable flattened = CollectionsKt.flatten(balances);
            if (flattened != null) {
                Iterator it = flattened.iterator();
                while (it.hasNext()) {
                    Companion.ShopBalance shopBalance = (Companion.ShopBalance) it.next();
                    // A GUID seen twice keeps its first position but takes the later amount. A
                    // null ShopGUID becomes a null key, and a null or non-numeric amount throws.
                    shopBalances.put(shopBalance.getShopGUID(), Double.parseDouble(shopBalance.getBalance()));
                }
            }
        }
        // The root balance is added last, so it overrides any per-shop entry under rootShopGuid,
        // and a null amount becomes 0.0. A missing balance list adds none.
        if (!skipRootBalance && this.balance != null && !this.balance.isEmpty()) {
            Double rootBalance = this.balance.get(0).getBalance();
            shopBalances.put(rootShopGuid, rootBalance == null ? 0.0 : rootBalance.doubleValue());
        }
        return shopBalances;
    }

    public final List<Companion.VoucherResponse> getVoucher() {
        return this.voucher;
    }

    /**
     * Returns the vouchers whose ShopGUID equals shopGuid, in list order, or null when the voucher
     * list itself is null. Passing null selects the vouchers without a shop, since areEqual treats
     * two nulls as equal.
     */
    public final List<Voucher> getVouchersByShop(String shopGuid) {
        List<Companion.VoucherResponse> voucherResponses = this.voucher;
        ArrayList<Voucher> vouchers = null;
        if (voucherResponses != null) {
            ArrayList shopVoucherResponses = new ArrayList();
            for (Object next : voucherResponses) {
                if (Intrinsics.areEqual(((Companion.VoucherResponse) next).getShopGUID(), shopGuid)) {
                    shopVoucherResponses.add(next);
                }
            }
            ArrayList shopVouchers = new ArrayList(CollectionsKt.collectionSizeOrDefault(shopVoucherResponses, 10));
            Iterator it = shopVoucherResponses.iterator();
            while (it.hasNext()) {
                Companion.VoucherResponse voucherResponse = (Companion.VoucherResponse) it.next();
                String guid = voucherResponse.getGUID();
                String name = voucherResponse.getName();
                // A missing name, info or logo becomes "". A null GUID is kept as is, and a
                // missing ValidTo leaves the expiry Calendar null.
                if (name == null) {
                    name = "";
                }
                String info = voucherResponse.getInfo();
                Calendar calendar = null;
                String infoValue = info == null ? "" : info;
                String validTo = voucherResponse.getValidTo();
                if (validTo != null) {
                    calendar = UtilsKt.parseCalendar(validTo);
                }
                String logo = voucherResponse.getLogo();
                shopVouchers.add(new Voucher(guid, name, infoValue, calendar, logo == null ? "" : logo));
            }
            vouchers = shopVouchers;
        }
        return vouchers;
    }

    /**
     * Groups vouchers into a map from shop GUID to voucher list, ordered by each shop's first
     * appearance.
     */
    public final Map<String, List<Voucher>> getVouchersGroupedByShop(String rootShopGuid) {
        Intrinsics.checkNotNullParameter(rootShopGuid, "rootShopGuid");
        LinkedHashMap vouchersByShop = new LinkedHashMap();
        List<Companion.VoucherResponse> voucherResponses = this.voucher;
        if (voucherResponses != null) {
            // The scan stops at the first voucher without a shop GUID, which switches the whole
            // result to the root-only branch.
            boolean hasVoucherWithoutShop = false;
            Iterator it = voucherResponses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((Companion.VoucherResponse) it.next()).getShopGUID() == null) {
                    hasVoucherWithoutShop = true;
                    break;
                }
            }
            if (hasVoucherWithoutShop) {
                // In this branch only the shopless vouchers are returned, under rootShopGuid;
                // vouchers that do name a shop are left out of the result.
                List<Voucher> rootVouchers = getVouchersByShop(null);
                if (rootVouchers != null) {
                    vouchersByShop.put(rootShopGuid, rootVouchers);
                }
            } else {
                List<Companion.VoucherResponse> allVoucherResponses = this.voucher;
                // Sizing only: the map gets at least 16 slots, scaled to the voucher count.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(allVoucherResponses, 10));
                LinkedHashMap voucherResponsesByShop = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                for (Object next : allVoucherResponses) {
                    String shopGuid = ((Companion.VoucherResponse) next).getShopGUID();
                    // Cannot fail here, because reaching this branch means the scan found no null
                    // ShopGUID.
                    Intrinsics.checkNotNull(shopGuid);
                    // Keyed by shop GUID, so repeated shops collapse to one entry that keeps its
                    // first position, and only the keys are used afterwards. Example: shops [S1,
                    // S2, S1] give keys S1 and S2, and S1's list then holds two vouchers.
                    voucherResponsesByShop.put(shopGuid, next);
                }
                LinkedHashMap groupedVouchers = new LinkedHashMap(MapsKt.mapCapacity(voucherResponsesByShop.size()));
                Iterator entryIterator = voucherResponsesByShop.entrySet().iterator();
                while (entryIterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) entryIterator.next();
                    Object key = entry.getKey();
                    List<Voucher> shopVouchers = getVouchersByShop((String) entry.getKey());
                    // getVouchersByShop returns null only when the voucher list is null, which
                    // this branch has already ruled out.
                    Intrinsics.checkNotNull(shopVouchers);
                    groupedVouchers.put(key, shopVouchers);
                }
                // The grouped map is returned directly; vouchersByShop serves only the null-list
                // and root-only cases.
                return groupedVouchers;
            }
        }
        // Empty when there is no voucher list; otherwise it holds the single rootShopGuid entry.
        return vouchersByShop;
    }
}
