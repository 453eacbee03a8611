// Stand-in for Retrofit's CallAdapter and its Factory.
package standin.retrofit;

public interface CallAdapter {

    abstract class Factory {
    }
}
