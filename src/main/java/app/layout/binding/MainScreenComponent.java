/*
 * Wires a graph of instance providers from a graph.AppComponent, or, through the second
 * constructor, holds twenty-seven screen views in the same fields. In the provider form, each
 * factory is built from providers made earlier. It is wrapped in di.CachingProvider unless it
 * already is one and stored in a field that later factories read. Two di.DelegateProvider
 * placeholders, deferredSource and deferredNavigation, are handed to factories before their real
 * providers exist. They are filled near the end, which lets providers depend on each other in a
 * cycle.
 */
package app.layout.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.utils.SeeMoreTextView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class MainScreenComponent {
    /**
     * Fields are Object because they hold providers after the first constructor and views after
     * the second. Each constructor sets all twenty-seven of them, and readers must cast according
     * to which constructor ran.
     */
    public final Object component;
    public Object sourceFactory;
    public Object cachedSource;
    public Object combinedSource;
    public Object deferredSource;
    public Object moduleSource;
    public Object dataSource;
    public Object mergedSource;
    public Object presenterSource;
    public Object navigationSource;
    public Object deferredNavigation;
    public Object navigatorSource;
    public Object filterSource;
    public Object screenSource;
    public Object zeroSource;
    public Object settingsSource;
    public Object doubtSource;
    public Object repositorySource;
    public Object wrappedSource;
    public Object countSource;
    public Object subjectUtilsSource;
    public Object wrappedDoubtSource;
    public Object finalSource;
    public Object routerSource;
    public Object reportSource;
    public Object scopeSource;
    public Object defaultSource;

    /**
     * Statement order matters: each line reads fields assigned above it, and a field read before
     * its assignment is still null. Moving a factory above its inputs would hand it null.
     */
    public MainScreenComponent(graph.AppComponent component) {
        this.component = component;
        this.sourceFactory = new graph.ComponentProvider(component);
        di.InstanceProvider cachedProvider = new factory.ProviderFactory((di.InstanceProvider) sourceFactory, (char[]) null);
        // The instanceof test keeps an already-caching provider from being wrapped twice. Every
        // provider in this constructor goes through the same test.
        this.cachedSource = cachedProvider instanceof di.CachingProvider ? cachedProvider : new di.CachingProvider<>(cachedProvider);
        di.InstanceProvider mergedProvider = new pair.PairFactory((di.InstanceProvider) sourceFactory, (di.InstanceProvider) cachedSource, (short[]) null);
        // mergedSource is read by nine later factories, including navigation, filter, count,
        // report, scope, presenter, doubt and final. A change to its inputs therefore reaches most
        // of the graph.
        this.mergedSource = mergedProvider instanceof di.CachingProvider ? mergedProvider : new di.CachingProvider<>(mergedProvider);
        di.InstanceProvider defaultProvider = graph.DefaultFactory.INSTANCE;
        this.defaultSource = defaultProvider instanceof di.CachingProvider ? defaultProvider : new di.CachingProvider<>(defaultProvider);
        di.InstanceProvider combinedProvider = new pair.PairFactory((di.InstanceProvider) sourceFactory, (di.InstanceProvider) defaultSource, (char[]) null);
        this.combinedSource = combinedProvider instanceof di.CachingProvider ? combinedProvider : new di.CachingProvider<>(combinedProvider);
        di.InstanceProvider wrappedProvider = new wrapper.WrapperFactory((di.InstanceProvider) sourceFactory);
        this.wrappedSource = wrappedProvider instanceof di.CachingProvider ? wrappedProvider : new di.CachingProvider<>(wrappedProvider);
        // Created empty and passed to the navigation factory and several factories after it. Its
        // delegate, routedSource, can only be set at the end because routedSource depends on
        // routerSource, which reads deferredNavigation, whose own delegate reads deferredSource
        // again.
        this.deferredSource = new di.DelegateProvider<>();
        di.InstanceProvider moduleProvider = graph.ModuleFactory.INSTANCE;
        this.moduleSource = moduleProvider instanceof di.CachingProvider ? moduleProvider : new di.CachingProvider<>(moduleProvider);
        di.InstanceProvider navigationProvider = new graph.FourProviderFactory((di.InstanceProvider) mergedSource, (di.InstanceProvider) deferredSource, (di.InstanceProvider) defaultSource, (di.InstanceProvider) moduleSource);
        this.navigationSource = navigationProvider instanceof di.CachingProvider ? navigationProvider : new di.CachingProvider<>(navigationProvider);
        // Second placeholder, first used by navigatorSourceProvider. It is filled with
        // navigatorProvider, which needs screenSource, which in turn needs navigatorSource. The
        // placeholder is what lets navigatorSource refer to a provider that does not exist yet.
        this.deferredNavigation = new di.DelegateProvider<>();
        // The trailing null selects a different FourProviderFactory overload from the one used for
        // navigationProvider, although both receive four providers.
        di.InstanceProvider navigatorSourceProvider = new graph.FourProviderFactory((di.InstanceProvider) mergedSource, (di.InstanceProvider) deferredSource, (di.InstanceProvider) deferredNavigation, (di.InstanceProvider) defaultSource, null);
        this.navigatorSource = navigatorSourceProvider instanceof di.CachingProvider ? navigatorSourceProvider : new di.CachingProvider<>(navigatorSourceProvider);
        di.InstanceProvider filterProvider = new factory.ProviderFactory((di.InstanceProvider) mergedSource, (short[]) null);
        this.filterSource = filterProvider instanceof di.CachingProvider ? filterProvider : new di.CachingProvider<>(filterProvider);
        di.InstanceProvider countProvider = new factory.ProviderFactory((di.InstanceProvider) mergedSource, 1);
        this.countSource = countProvider instanceof di.CachingProvider ? countProvider : new di.CachingProvider<>(countProvider);
        // The (Object) cast lets the instanceof test compile even though SubjectUtils is not
        // declared as a di.InstanceProvider. The holder instance is then wrapped like any factory.
        subject.SubjectUtils subjectUtilsProvider = holder.SubjectUtilsHolder.INSTANCE;
        this.subjectUtilsSource = (Object) subjectUtilsProvider instanceof di.CachingProvider ? subjectUtilsProvider : new di.CachingProvider<>(subjectUtilsProvider);
        di.InstanceProvider reportProvider = new graph.SixProviderFactory((di.InstanceProvider) mergedSource, (di.InstanceProvider) deferredSource, (di.InstanceProvider) navigationSource, (di.InstanceProvider) moduleSource, (di.InstanceProvider) defaultSource, (di.InstanceProvider) subjectUtilsSource);
        this.reportSource = reportProvider instanceof di.CachingProvider ? reportProvider : new di.CachingProvider<>(reportProvider);
        di.InstanceProvider scopeProvider = new pair.PairFactory((di.InstanceProvider) mergedSource, (di.InstanceProvider) deferredSource, (int[]) null);
        this.scopeSource = scopeProvider instanceof di.CachingProvider ? scopeProvider : new di.CachingProvider<>(scopeProvider);
        di.InstanceProvider dataProvider = new factory.ProviderFactory((di.InstanceProvider) deferredSource, (byte[]) null);
        this.dataSource = dataProvider instanceof di.CachingProvider ? dataProvider : new di.CachingProvider<>(dataProvider);
        composite.CompositeFactory presenterProvider = new composite.CompositeFactory((di.InstanceProvider) navigationSource, (di.InstanceProvider) mergedSource, (di.InstanceProvider) dataSource);
        this.presenterSource = (Object) presenterProvider instanceof di.CachingProvider ? presenterProvider : new di.CachingProvider<>(presenterProvider);
        di.InstanceProvider screenProvider = new graph.EightProviderFactory((di.InstanceProvider) navigationSource, (di.InstanceProvider) deferredSource, (di.InstanceProvider) navigatorSource, (di.InstanceProvider) filterSource, (di.InstanceProvider) countSource, (di.InstanceProvider) reportSource, (di.InstanceProvider) scopeSource, (di.InstanceProvider) presenterSource);
        this.screenSource = screenProvider instanceof di.CachingProvider ? screenProvider : new di.CachingProvider<>(screenProvider);
        di.InstanceProvider settingsProvider = graph.SettingsFactory.INSTANCE;
        this.settingsSource = settingsProvider instanceof di.CachingProvider ? settingsProvider : new di.CachingProvider<>(settingsProvider);
        di.InstanceProvider repositoryProvider = graph.RepositoryFactory.INSTANCE;
        this.repositorySource = repositoryProvider instanceof di.CachingProvider ? repositoryProvider : new di.CachingProvider<>(repositoryProvider);
        // Unlike the other providers, this one is never stored in a field. After wrapping, it is
        // reachable only through deferredNavigation.
        di.InstanceProvider navigatorProvider = new graph.EightProviderFactory((di.InstanceProvider) sourceFactory, (di.InstanceProvider) navigationSource, (di.InstanceProvider) screenSource, (di.InstanceProvider) deferredSource, (di.InstanceProvider) defaultSource, (di.InstanceProvider) settingsSource, (di.InstanceProvider) moduleSource, (di.InstanceProvider) repositorySource, null);
        if (!(navigatorProvider instanceof di.CachingProvider)) {
            navigatorProvider = new di.CachingProvider<>(navigatorProvider);
        }
        di.DelegateProvider navigatorHolder = (di.DelegateProvider) deferredNavigation;
        // The guard makes each placeholder accept a single delegate. A second assignment throws
        // IllegalStateException instead of replacing the provider that earlier factories already
        // depend on.
        if (navigatorHolder.delegate != null) throw new IllegalStateException();
        navigatorHolder.delegate = navigatorProvider;
        di.InstanceProvider routerProvider = new graph.SixProviderFactory((di.InstanceProvider) wrappedSource, (di.InstanceProvider) deferredNavigation, (di.InstanceProvider) defaultSource, (di.InstanceProvider) sourceFactory, (di.InstanceProvider) cachedSource, (di.InstanceProvider) moduleSource, null);
        this.routerSource = routerProvider instanceof di.CachingProvider ? routerProvider : new di.CachingProvider<>(routerProvider);
        // routedSource is the real provider behind deferredSource. Like navigatorProvider, it is
        // wrapped but stored only in the placeholder.
        di.InstanceProvider routedSource = new composite.CompositeFactory((di.InstanceProvider) sourceFactory, (di.InstanceProvider) combinedSource, (di.InstanceProvider) routerSource, null);
        if (!(routedSource instanceof di.CachingProvider)) {
            routedSource = new di.CachingProvider<>(routedSource);
        }
        di.DelegateProvider routedHolder = (di.DelegateProvider) deferredSource;
        if (routedHolder.delegate != null) throw new IllegalStateException();
        routedHolder.delegate = routedSource;
        // The ProviderFactory overloads differ only in their second argument: an int (0 here, 1
        // for countSource) or a null array whose declared type (char[], short[] or byte[]) alone
        // picks the overload.
        di.InstanceProvider zeroProvider = new factory.ProviderFactory((di.InstanceProvider) sourceFactory, 0);
        this.zeroSource = zeroProvider instanceof di.CachingProvider ? zeroProvider : new di.CachingProvider<>(zeroProvider);
        // DoubtCommentBinding receives nine providers, including both placeholders, which are
        // filled by this point.
        di.InstanceProvider doubtProvider = new DoubtCommentBinding((di.InstanceProvider) mergedSource, (di.InstanceProvider) deferredSource, (di.InstanceProvider) deferredNavigation, (di.InstanceProvider) zeroSource, (di.InstanceProvider) navigationSource, (di.InstanceProvider) defaultSource, (di.InstanceProvider) settingsSource, (di.InstanceProvider) moduleSource, (di.InstanceProvider) subjectUtilsSource);
        this.doubtSource = doubtProvider instanceof di.CachingProvider ? doubtProvider : new di.CachingProvider<>(doubtProvider);
        di.InstanceProvider wrappedDoubtProvider = new pair.PairFactory((di.InstanceProvider) doubtSource, (di.InstanceProvider) sourceFactory);
        this.wrappedDoubtSource = wrappedDoubtProvider instanceof di.CachingProvider ? wrappedDoubtProvider : new di.CachingProvider<>(wrappedDoubtProvider);
        di.InstanceProvider finalProvider = new pair.PairFactory((di.InstanceProvider) sourceFactory, (di.InstanceProvider) mergedSource, (byte[]) null);
        this.finalSource = finalProvider instanceof di.CachingProvider ? finalProvider : new di.CachingProvider<>(finalProvider);
    }

    /**
     * Reuses the provider fields as plain view holders. Each argument is stored in one field in
     * argument order, with no lookup or checks. For example, zeroSource receives textCount, a
     * RecyclerView, and finalSource receives the PlayerView.
     */
    public MainScreenComponent(RelativeLayout root, RelativeLayout container, ImageView image,
            Button button, SeeMoreTextView text, TextView title, CardView cardView,
            ImageView imageView, LinearLayout layout, TextView subtitle,
            TextView titleText, TextView description, TextView label,
            LinearLayout layout2, RecyclerView textCount, LinearLayout subjectsLl,
            RecyclerView subjectsRv, LinearLayout reportLl, Button reportSubmit,
            TextView reportContent, TextView reportTitle, NestedScrollView footerNs,
            PlayerView player, LinearLayout name, TextView status,
            TextView number, ImageView image2) {
        this.component = root;
        this.sourceFactory = container;
        this.cachedSource = image;
        this.combinedSource = button;
        this.deferredSource = text;
        this.moduleSource = title;
        this.dataSource = cardView;
        this.mergedSource = imageView;
        this.presenterSource = layout;
        this.navigationSource = subtitle;
        this.deferredNavigation = titleText;
        this.navigatorSource = description;
        this.filterSource = label;
        this.screenSource = layout2;
        this.zeroSource = textCount;
        this.settingsSource = subjectsLl;
        this.doubtSource = subjectsRv;
        this.repositorySource = reportLl;
        this.wrappedSource = reportSubmit;
        this.countSource = reportContent;
        this.subjectUtilsSource = reportTitle;
        this.wrappedDoubtSource = footerNs;
        this.finalSource = player;
        this.routerSource = name;
        this.reportSource = status;
        this.scopeSource = number;
        this.defaultSource = image2;
    }
}
