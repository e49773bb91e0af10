package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
// ML Kit's text recognizer binder (the app's TextRecognizer is another class) and its options parcel
import com.google.android.gms.internal.mlkit_vision_text_common.zzuv;
import com.google.android.gms.internal.mlkit_vision_text_common.zzvh;

public interface TextRecognizerFactory extends IInterface {
   zzuv newTextRecognizer(IObjectWrapper context) throws RemoteException;

   zzuv newTextRecognizerWithOptions(IObjectWrapper context, zzvh options);
}
