/*
 * Abstract base that merges the fragment component and GeneratedComponent with the injector and
 * callback interfaces of the add-card and UI fragments, so one component object can serve all of
 * those screens. It declares no members itself; every method comes from an implemented interface,
 * and a concrete subclass must implement them all.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.addcard.AddCardCodeFragmentInjector;
import app.addcard.AddCardDialogInjector;
import app.addcard.BarcodeFragmentInjector;
import app.addcard.EmailValidateFragmentInjector;
import app.addcard.ManualCardFragmentInjector;
import app.addcard.QuestionCardFragmentInjector;
import app.addcard.ScanCardFragmentInjector;
import app.ui.ComponentInjector;
import app.ui.ContactFragmentCallback;
import app.ui.DeleteAccountCallback;
import app.ui.DonateCallback;
import app.ui.EditPasswordCallback;
import app.ui.EditProfileFragmentInjector;
import app.ui.LocationsCallback;
import app.ui.MailingCallback;
import app.ui.MoreFragmentInjector;
import app.ui.NewsFragmentCallback;
import app.ui.ParticipantsCallback;
import app.ui.ProfileFragmentInjector;
import app.ui.PurchasesFragmentInjector;
import app.ui.RewardCallback;
import app.ui.TransactionsFragmentInjector;
import app.ui.VoucherCallback;

/**
 * Interface order here has no effect; if two of these interfaces declare the same method
 * signature, their return types must be compatible or the class will not compile.
 */
public abstract class FragmentComponentBase implements
        FragmentComponent,
        GeneratedComponent,
        AddCardDialogInjector,
        BarcodeFragmentInjector,
        ManualCardFragmentInjector,
        QuestionCardFragmentInjector,
        ScanCardFragmentInjector,
        AddCardCodeFragmentInjector,
        EmailValidateFragmentInjector,
        ContactFragmentCallback,
        DeleteAccountCallback,
        DonateCallback,
        EditPasswordCallback,
        EditProfileFragmentInjector,
        LocationsCallback,
        MailingCallback,
        ParticipantsCallback,
        MoreFragmentInjector,
        NewsFragmentCallback,
        ProfileFragmentInjector,
        PurchasesFragmentInjector,
        RewardCallback,
        ComponentInjector,
        TransactionsFragmentInjector,
        VoucherCallback {}
