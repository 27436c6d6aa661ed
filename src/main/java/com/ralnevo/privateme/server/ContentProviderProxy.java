/*
 * Forwards ContentProvider calls made on proxy URIs to a provider served by the app client of a
 * given user. buildProxyUri packs a user id, an authority and a whole target URI into one path.
 * Each override unpacks that path with parseProxyUri, obtains a ContentProviderClient from
 * getProviderClient, and calls the matching client method on the decoded target URI. An unparsable
 * URI, an unresolved authority, a missing app client or a RemoteException all give null, or 0 for
 * counts, instead of an exception.
 */
package com.ralnevo.privateme.server;

import android.annotation.TargetApi;
import android.content.ContentProvider;
import android.content.ContentProviderClient;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralnevo.privateme.client.AppClient;
import com.ralnevo.privateme.client.AppInterface;
import com.ralnevo.privateme.client.local.LocalProviderManager;
import com.ralnevo.privateme.helper.utils.LogUtils;
import com.ralnevo.privateme.server.am.TActivityManagerService;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;

import tbox.android.content.ContentProviderClientICS;
import tbox.android.content.ContentProviderClientJB;
import tbox.android.content.ContentProviderNative;

public class ContentProviderProxy extends ContentProvider {
    
    public static Uri buildProxyUri(int userId, String authority, Uri targetUri) {
        // Locale.ENGLISH keeps %d in ASCII digits, so Integer.parseInt in parseProxyUri can read
        // the user id back under any default locale.
        Uri uri = Uri.parse(String.format(Locale.ENGLISH, "content://com.ralnevo.privateme.provider_proxy/%d/%s", userId, authority));
        return Uri.withAppendedPath(uri, Uri.encode(targetUri.toString()));
    }

    @Override
    public boolean onCreate() {
        // No setup; every call resolves its target on demand.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Each forwarding method follows this pattern: parse, get a client, call it with the
        // target URI, and return the default on any failure. The cursor comes straight from the
        // target provider.
        Cursor cursor = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            // An unparsable or unresolved proxy URI returns before any client is created.
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        // A null client means findAppClient found nothing for the user; the cursor then stays
        // null.
        if (client != null) {
            try {
                cursor = client.query(proxyTarget.targetUri, projection, selection, selectionArgs, sortOrder);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // null when the proxy URI, provider or client cannot be resolved, and also when the target
        // reports no type.
        String ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.getType(proxyTarget.targetUri);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                // The returned URI belongs to the target provider, not to this proxy authority.
                ret = client.insert(proxyTarget.targetUri, values);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // 0 stands both for no matching rows and for a target that could not be resolved.
        int ret = 0;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return 0;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.delete(proxyTarget.targetUri, selection, selectionArgs);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int ret = 0;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return 0;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                // Values and selection are passed unchanged; only the URI is rewritten to the
                // target.
                ret = client.update(proxyTarget.targetUri, values, selection, selectionArgs);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * canonicalize and uncanonicalize exist from KitKat on, so the framework calls these two
     * overrides only on that level or later.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public Uri canonicalize(Uri uri) {
        Uri ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.canonicalize(proxyTarget.targetUri);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public Uri uncanonicalize(Uri uri) {
        Uri ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                // As with canonicalize, the result is a URI of the target provider and is returned
                // as is, not wrapped as a proxy URI.
                ret = client.uncanonicalize(proxyTarget.targetUri);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
    
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // The whole array is forwarded in one call, so the count is whatever the target reports.
        int ret = 0;
        
        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return 0;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.bulkInsert(proxyTarget.targetUri, values);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Nullable
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only RemoteException is caught, so a FileNotFoundException from the target provider
        // reaches the caller of this proxy.
        ParcelFileDescriptor ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.openFile(proxyTarget.targetUri, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        // The cancellation signal is handed to the target client unchanged.
        ParcelFileDescriptor ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.openFile(proxyTarget.targetUri, mode, signal);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Asset descriptors follow the openFile rules: a FileNotFoundException passes through, and
        // a RemoteException gives null.
        AssetFileDescriptor ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.openAssetFile(proxyTarget.targetUri, mode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode, CancellationSignal signal) throws FileNotFoundException {
        AssetFileDescriptor ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.openAssetFile(proxyTarget.targetUri, mode, signal);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Nullable
    @Override
    public String[] getStreamTypes(Uri uri, String mimeTypeFilter) {
        // The MIME filter is passed as given; an unresolved target returns null, the same value a
        // provider returns when no stream types match.
        String[] ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.getStreamTypes(proxyTarget.targetUri, mimeTypeFilter);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Maps to the client's openTypedAssetFileDescriptor with the same filter and options.
        AssetFileDescriptor ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                ret = client.openTypedAssetFileDescriptor(proxyTarget.targetUri, mimeTypeFilter, opts);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Nullable
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts, CancellationSignal signal) throws FileNotFoundException {
        AssetFileDescriptor ret = null;

        final ProxyTarget proxyTarget = parseProxyUri(uri);
        if (proxyTarget == null) {
            return null;
        }
        ContentProviderClient client = getProviderClient(proxyTarget);
        if (client != null) {
            try {
                // The four-argument form also forwards the cancellation signal.
                ret = client.openTypedAssetFileDescriptor(proxyTarget.targetUri, mimeTypeFilter, opts, signal);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    @NonNull
    @Override
    public <T> ParcelFileDescriptor openPipeHelper(Uri uri, String mimeType, Bundle opts, T args, PipeDataWriter<T> func) throws FileNotFoundException {
        // Unlike the methods above, this does not parse the proxy URI; it runs the base
        // ContentProvider pipe helper on the proxy URI as given.
        return super.openPipeHelper(uri, mimeType, opts, args, func);
    }

    // path layout: /<userId>/<authority>/<encoded target uri>
    private static ProxyTarget parseProxyUri(Uri proxyUri) {
        // Fewer than three segments gives null; segments after the third are ignored.
        List<String> pathSegments = proxyUri.getPathSegments();
        if (pathSegments == null || pathSegments.size() < 3) {
            return null;
        }
        try {
            // A non-numeric id throws NumberFormatException, which the catch below turns into a
            // null result.
            int userId = Integer.parseInt(pathSegments.get(0));
            String authority = pathSegments.get(1);
            // getPathSegments() has already decoded the encoded target uri once
            String srcUriStr = pathSegments.get(2);

            LogUtils.log("ContentProviderProxy", "construct, authority: %s, srcUriStr: %s", authority, srcUriStr);

            Uri targetUri = Uri.parse(srcUriStr);
            // The provider is looked up by authority alone; the user id from the path is used only
            // later, to find the app client. An unknown authority yields null.
            ProviderInfo provider = LocalProviderManager.get().resolveContentProvider(authority, 0, 0);
            if (provider == null) {
                return null;
            }

            ProxyTarget proxyTarget = new ProxyTarget();
            proxyTarget.userId = userId;
            proxyTarget.targetUri = targetUri;
            proxyTarget.providerInfo = provider;

            return proxyTarget;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds a client over the binder that the user's AppClient returns for the provider. The
     * binder goes through ContentProviderNative.asInterface, and a ContentProviderClient is then
     * created through a reflected constructor using the host context's resolver. The JELLY_BEAN
     * constructor takes an extra true argument and the older one does not. No app client for the
     * user, or a RemoteException, leaves the result null.
     */
    private static ContentProviderClient getProviderClient(ProxyTarget proxyTarget) {
        ContentProviderClient ret = null;
        final Context context = AppInterface.get().getContext();

        final AppClient client = TActivityManagerService.get().findAppClient(proxyTarget.userId);
        if (client != null) {
            try {
                IBinder binder = client.acquireProviderClient(proxyTarget.providerInfo);
                IInterface iface = ContentProviderNative.asInterface.call(binder);

                LogUtils.log("ContentProviderProxy", "getClient, iBinder: %s, iInterface: %s, ctor: %s", binder, iface, ContentProviderClientJB.ctor);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    ret = ContentProviderClientJB.ctor.newInstance(context.getContentResolver(), iface, true);
                } else {
                    ret = ContentProviderClientICS.ctor.newInstance(context.getContentResolver(), iface);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return ret;
    }

    /**
     * Result of parseProxyUri: the user whose app client serves the call, the decoded target URI
     * and the resolved provider.
     */
    final static class ProxyTarget {
        public int userId;
        public Uri targetUri;
        public ProviderInfo providerInfo;
    }
}
