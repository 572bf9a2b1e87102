/*
 * Base bottom sheet that hooks its subclass into Hilt. On either onAttach variant it first builds
 * a wrapped host context, then injects the instance once, as an AddCardDialog, through the
 * component. The component manager is created lazily and shared by all generatedComponent calls.
 * getContext and onGetLayoutInflater hand out Hilt-wrapped contexts, so views built from them can
 * reach the fragment's component.
 */
package app.addcard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import nl.ralrotia.loyalty.newcard.AddCardDialog;

public abstract class HiltBottomSheet extends BottomSheetDialogFragment
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked first check in generatedComponent sees a manager that another thread
   * finished creating.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so a second onAttach call skips the inject; it is never reset.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Checked again under the lock so two racing callers still create only one manager.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public void injectOnce() {
    if (!injected) {
      injected = true;
      ((AddCardDialogInjector) generatedComponent()).inject((AddCardDialog) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // A fragment re-attached to a different activity fails here with IllegalStateException,
    // because the cached wrapper still points at the first activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper)
            == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initContextWrapper();
    // Inject if Fragment's parent is a generated component.
    injectOnce();
  }

  public final void initContextWrapper() {
    // The wrapper is made once and then reused, so getContext() keeps returning the same context object.
    if (contextWrapper == null) {
      Context parentContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
    }
  }

  public ContextWrapper contextWrapper;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context in a fresh wrapper on each call instead of reusing
    // contextWrapper.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // Before any host context exists, getContext() returns null instead of wrapping null.
    if (super.getContext() == null && contextWrapper == null) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }
}
