/*
 * Stand-in for androidx.hilt:hilt-lifecycle-viewmodel (served by no registry): marks a view model
 * constructor that a generated X_AssistedFactory calls.
 */
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
public @interface ViewModelInject {
}
