package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface TextRecognizerFactory extends IInterface {
   TextRecognizer newTextRecognizer(ContextHolder context) throws RemoteException;

   TextRecognizer newTextRecognizerWithOptions(ContextHolder context, TextRecognizerOptions options);
}
