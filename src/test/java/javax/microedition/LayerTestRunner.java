/*
 * Runs tests in a Robolectric sandbox whose class loader also acquires every javax.microedition
 * class except this runner. It does this by copying the configuration the plain runner builds and
 * overriding shouldAcquire.
 */
package javax.microedition;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric runner for every test that reaches the javax.microedition layer.
 */
// Robolectric never loads javax.* classes into its sandbox, so without this the layer (and any
// test in its packages) would bind to the plain android-all classes instead of the shadowed ones.
public class LayerTestRunner extends RobolectricTestRunner {
	public LayerTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		String self = LayerTestRunner.class.getName();
		// The extra entry also keeps these sandboxes apart from those of the plain runner.
		InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(
				super.createClassLoaderConfig(method)).doNotAcquireClass(self);
		// The configuration is rebuilt from the builder's fields because shouldAcquire can only be
		// changed in a subclass.
		return new InstrumentationConfiguration(b.classNameTranslations, b.interceptedMethods,
				b.instrumentedPackages, b.instrumentedClasses, b.classesToNotAcquire,
				b.packagesToNotAcquire, b.classesToNotInstrument, b.packagesToNotInstrument,
				b.classesToNotInstrumentRegex) {
			@Override
			public boolean shouldAcquire(String name) {
				// && binds before ||: a javax.microedition name other than this runner is
				// acquired, and anything else is left to the base rule.
				return name.startsWith("javax.microedition.") && !name.startsWith(self)
						|| super.shouldAcquire(name);
			}
		};
	}
}
