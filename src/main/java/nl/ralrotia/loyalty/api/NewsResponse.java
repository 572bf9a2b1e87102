/*
 * Holds a news reply with one optional ShopNew entry exposed through getShopnews. ShopNew keeps
 * its fields as plain strings, with Start, End and Modified left unparsed. Nothing here assigns
 * the fields, so they stay null unless filled by reflection.
 */
package nl.ralrotia.loyalty.api;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewsResponse {

    public static final Companion Companion = new Companion(null);

    public final Companion.ShopNew getShopnews() {
        return shopnews;
    }

    public static final class Companion {
         public Companion(DefaultConstructorMarker marker) {
         }

         public Companion() {
         }

         /**
          * Getters exist for every field except Modified, which can only be read through
          * reflection.
          */
         public static final class ShopNew {
             private String GUID;
             private String Start;
             private String End;
             private String Name;
             private String Logo;
             private String Info;
             private String Modified;

             public final String getEnd() {
                return this.End;
             }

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

             public final String getStart() {
                return this.Start;
             }
        }
    }
    /**
     * Declared after the nested class; it is the only instance field and is null until filled.
     */
    private NewsResponse.Companion.ShopNew shopnews;
}
