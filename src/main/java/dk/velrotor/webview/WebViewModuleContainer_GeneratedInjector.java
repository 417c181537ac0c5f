/*
 * This entry point is installed in FragmentComponent for WebViewModuleContainer.
 * Hilt_WebViewModuleContainer casts the fragment component to this type and calls
 * injectWebViewModuleContainer.
 */
package dk.velrotor.webview;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = WebViewModuleContainer.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WebViewModuleContainer_GeneratedInjector {
  void injectWebViewModuleContainer(WebViewModuleContainer webViewModuleContainer);
}
