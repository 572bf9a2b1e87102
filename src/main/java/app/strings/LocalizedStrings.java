/*
 * Serves a fixed table of interface texts in one of two languages, chosen by the variant given at
 * construction: 0 yields Dutch, and any other value, negatives included, yields German. Each
 * getStrings call builds a new insertion-ordered map, so each caller gets its own copy to change,
 * while getPlurals returns the same DefaultMessages.PLURALS for every variant. Several values
 * carry positional format placeholders such as %1$s and %1$d for the caller to fill in. The two
 * maps do not hold the same set of keys.
 */
package app.strings;

import messages.DefaultMessages;
import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Provides localized strings and plurals: Dutch for variant 0, German otherwise.
 */
public final class LocalizedStrings implements StringBundle {

    @NotNull
    @Override
    public Map<String, CharSequence> getStrings() {
        // The switch has only case 0 and default, so variants 1, 2 or -1 all go to the German
        // branch.
        switch (variant) {
            case 0:
                // LinkedHashMap keeps the order of the puts below when callers iterate; a key put
                // twice would keep its first position but take the later value.
                Map strings = new LinkedHashMap();
                // Keys are resource names; most of them recur with the same spelling in the German
                // branch, so one lookup serves both languages.
                strings.put("forgot_password_explanation", "Voer hieronder je e-mailadres in en we sturen u een link om een nieuw wachtwoord aan te maken.");
                strings.put("wrong_format", "Het veld heeft onjuiste indeling");
                strings.put("invalid_phone", "Je telefoonnummer is ongeldig");
                strings.put("password_not_match", "Je bevestigingswachtwoord is onjuist");
                strings.put("email_validation_failed", "Je e-mailadres is ongeldig");
                strings.put("check_email_title", "Je verzoek is verzonden");
                strings.put("check_email_message", "Is het emailadres bekent in het project dan ontvangt je een wachtwoord vergeten mail");
                // %1$s is filled by the first format argument as text; the Dutch value ends with a
                // space that formatting keeps.
                strings.put("about_app_long", "Met deze app doe je mee aan het spaarprogramma van %1$s ");
                strings.put("email_services", "Kies voor welke e-mail services je aangemeld wilt zijn.");
                strings.put("repeat_new_password", "Herhaal je nieuwe wachtwoord");
                strings.put("no_internet", "Je bevindt je in de offline modus. Dit tabblad is niet bruikbaar");
                strings.put("email_validation_tip", "Valideer eerst je e-mailadres. Klik op de button.");
                strings.put("email_miss_you", "We missen je!");
                strings.put("camera_permission_explanation", "De camera wordt gebruikt bij het scannen je klantenkaart en het uploaden van profielfoto's");
                strings.put("new_changes_message", "Wil je doorgaan zonder op te slaan?");
                strings.put("external_storage_explanation", "Geef alstjeblieft toestemming voor het opslaan op een externe schijf om een foto van goede kwaliteit te maken.");
                strings.put("mail_not_found", "Je e-mailadres niet gevonden in het systeem. Controleer het alstjeblieft opnieuw");
                // %1$d needs an integer argument: with String.format, passing 8 gives a text
                // ending in "minimaal 8 tekens lang zijn", while passing a string throws
                // IllegalFormatConversionException.
                strings.put("password_weak", "je wachtwoord moet minimaal %1$d tekens lang zijn");
                strings.put("card_linked_success_long", "De kaart is nu gekoppeld aan je account.");
                strings.put("card_number_code", "Voer je kaartnummer en code in.");
                strings.put("card_not_found", "De kaart is niet gevonden. Controleer het kaartnummer en probeer het opnieuw.");
                strings.put("contact_support_center", "Vraag bij je volgende bezoek om een kaart en herhaal vervolgens de stappen om de kaart te koppelen.");
                strings.put("card_question", "Heb je al een kaart?");
                // card_scan and scan_card hold identical Dutch text, while the two German values
                // differ slightly.
                strings.put("card_scan", "Scan je kaart.");
                strings.put("card_manually", "Voer je kaartnummer handmatig in.");
                strings.put("scan_card", "Scan je kaart.");
                strings.put("confirm_email_title", "Valideer je e-mailadres.");
                strings.put("confirm_email_message", "Wij hebben je zojuist een mail gestuurd om je e-mailadres te valideren.  Mocht je geen mail in je inbox hebben ontvangen, controleer dan eerst of de mail in de spam terecht is gekomen. Geen mail ontvangen? Klik op onderstaande knop om de mail nogmaals te versturen.");
                strings.put("confirm_email_recheck", "Ik heb mijn e-mailadres gevalideerd.");
                strings.put("email_not_validated", "Je e-mailadres is niet gevalideerd.");
                strings.put("donate_description", "Je kan een deel van je saldo doneren! Hiervoor heb je het e-mailadres en kaartnummer van de ontvanger nodig. Het kaartnummer is nodig als extra controle. Voer het nummer in zonder de 4-cijferige security code.");
                // Three positional slots, filled in argument order: what was donated, to whom, and
                // the card number; each %n$s takes the n-th argument. This key exists only in the
                // Dutch map.
                strings.put("donate_success", "Je hebt met succes %1$s gedoneerd aan %2$s met kaartnummer %3$s");
                // The keys from delete_account through delete_account_request_sent_description
                // exist only in this Dutch map; in the German map, Map.get returns null for them.
                strings.put("delete_account", "Account verwijderen");
                strings.put("delete_account_description", "Wanneer je jouw account verwijdert, worden al je persoonlijke gegevens gewist. Je kan niet meer inloggen of deelnemen aan acties.");
                // The key is used exactly as spelled here; a lookup with any other spelling misses
                // it.
                strings.put("cannot_be_recoved", "Dit kan niet worden hersteld!");
                strings.put("enter_your_password_for_confirm", "Voer je wachtwoord in ter bevestiging:");
                strings.put("delete", "Verwijderen");
                strings.put("delete_account_invalid_password", "Het ingevoerde wachtwoord is ongeldig. Hierdoor kan je account niet worden verwijderd. Ben je je wachtwoord vergeten? Log dan uit en gebruik de optie 'Wachtwoord vergeten'.");
                strings.put("delete_account_request_sent_title", "Verzoek is verzonden!");
                strings.put("delete_account_request_sent_description", "Het verzoek om je account en gegevens te verwijderen is verzonden en zal zo spoedig mogelijk worden opgevolgd.");
                // The raw Map cast turns the untyped LinkedHashMap into the declared Map<String,
                // CharSequence>; every value put is a String, which is a CharSequence.
                return (Map)strings;
            default:
                // German texts for every variant other than 0; the keys both maps share follow the
                // same order as in the Dutch map.
                Map germanStrings = new LinkedHashMap();
                germanStrings.put("forgot_password_explanation", "Geben Sie unten Ihre E-Mail-Adresse ein und wir senden Ihnen einen Link, um ein neues Passwort zu erstellen.");
                germanStrings.put("wrong_format", "Feld hat falsches Format");
                germanStrings.put("invalid_phone", "ungültige Telefonnummer");
                germanStrings.put("password_not_match", "falsches Bestätigungspasswort");
                germanStrings.put("email_validation_failed", "Email ist ungültig");
                germanStrings.put("check_email_title", "Ihre Anfrage wird gesendet");
                germanStrings.put("check_email_message", "Wenn diese E-Mail vorhanden ist, erhalten Sie eine E-Mail zur Kennwortwiederherstellung");
                // Here %1$s sits mid-sentence, while in the Dutch value it ends the sentence; the
                // same argument works for both.
                germanStrings.put("about_app_long", "Mit dieser App nehmen Sie am Sparprogramm der %1$s teil.");
                germanStrings.put("email_services", "Wählen Sie aus, für welche E-Mail-Dienste Sie registriert werden möchten.");
                germanStrings.put("repeat_new_password", "Wiederhole das neue Passwort");
                germanStrings.put("no_internet", "Sie befinden sich im Offline-Modus. Diese Registerkarte kann nicht verwendet werden");
                germanStrings.put("email_validation_tip", "Bestätigen Sie zuerst Ihre E-Mail-Adresse. Klicken Sie auf die Schaltfläche");
                germanStrings.put("email_miss_you", "Wir vermissen Dich!");
                germanStrings.put("camera_permission_explanation", "Kamera zum Scannen von Kundenkarten und zum Hochladen von Profilbildern");
                germanStrings.put("new_changes_message", "Möchten Sie fortfahren, ohne zu speichern?");
                germanStrings.put("external_storage_explanation", "Bitte erteilen Sie die Erlaubnis zum Schreiben eines externen Speichers, um Fotos mit guter Qualität zu erstellen.");
                germanStrings.put("mail_not_found", "Mail nicht im System gefunden. Bitte überprüfen Sie es noch einmal");
                // An integer slot, as in the Dutch password_weak value, so one argument serves
                // both languages.
                germanStrings.put("password_weak", "Ihr Passwort muss mindestens %1$d Zeichen lang sein");
                germanStrings.put("card_linked_success_long", "Ihre karte ist jetzt mit Ihrem Konto verknüpft.");
                germanStrings.put("card_number_code", "Bitte geben Sie Ihre Kartennummer und Code ein.");
                germanStrings.put("card_not_found", "Die Karte wurde nicht gefunden. Bitte überprüfen Sie die Kartennummer und versuchen Sie es erneut.");
                germanStrings.put("contact_support_center", "Fragen Sie bei Ihrem nächsten Besuch nach einer Karte und wiederholen Sie dann die Schritte, um Ihre Karte zu verknüpfen.");
                germanStrings.put("card_question", "Haben Sie bereits eine Karte?");
                germanStrings.put("card_scan", "Scannen Sie Ihre Kundenkarte.");
                germanStrings.put("card_manually", "Geben Sie Ihre Kartennummer manuell ein.");
                germanStrings.put("scan_card", "Scannen Sie Ihre Karte.");
                germanStrings.put("confirm_email_title", "Bestätigen Sie Ihre E-Mail-Adresse.");
                germanStrings.put("confirm_email_message", "Wir haben Ihnen gerade eine E-Mail gesendet, um Ihre E-Mail-Adresse zu bestätigen. Wenn Sie keine E-Mail in Ihrem Posteingang erhalten haben, überprüfen Sie zunächst, ob die E-Mail in Ihrem Spam-Ordner gelandet ist. Sie haben keine E-Mail erhalten? Klicken Sie auf die Schaltfläche unten, um es zu erhalten.");
                germanStrings.put("confirm_email_recheck", "Ich habe meine E-Mail-Adresse validiert.");
                germanStrings.put("email_not_validated", "Ihre E-Mail-Adresse ist nicht validiert.");
                germanStrings.put("donate_description", "Sie können einen Teil Ihres Guthabens spenden! Dazu benötigen Sie die E-Mail-Adresse und Kartennummer des Empfängers. Die Kartennummer wird als zusätzliche Kontrolle benötigt. Geben Sie die Nummer ohne den 4-stelligen Sicherheitscode ein.");
                // thank_you is present only in this German map; the Dutch map has no such key.
                germanStrings.put("thank_you", "Danke schön!");
                // Like the Dutch branch, this returns a newly built map, so changes a caller makes
                // never reach later calls.
                return (Map)germanStrings;
        }
    }

    @NotNull
    @Override
    public Map<String, CharSequence[]> getPlurals() {
        // default sits before case 0 and falls through into it, so every variant other than 1
        // returns through case 0; both arms return the same DefaultMessages.PLURALS reference, so
        // plurals do not depend on the variant.
        switch (variant) {
            default:
            case 0:
                return DefaultMessages.PLURALS;
            case 1:
                return DefaultMessages.PLURALS;
        }
    }

    /**
     * Chooses the language for getStrings: 0 picks Dutch, any other value German; it is fixed at
     * construction.
     */
    public final int variant;

    /**
     * Any int is accepted; values other than 0 select German.
     */
    public LocalizedStrings(int variant){
        this.variant=variant;
    }
}
