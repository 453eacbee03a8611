// Stand-in for Retrofit's CallAdapter; a_2 is CallAdapter.Factory.
package m9;

public interface c_2 {

    abstract class a_2 {
    }
}
