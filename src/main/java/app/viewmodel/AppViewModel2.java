/*
 * An empty ViewModel subclass that adds no state or behaviour of its own.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class AppViewModel2 extends ViewModel {
}
