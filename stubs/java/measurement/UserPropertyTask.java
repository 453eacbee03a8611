// Stand-in for the measurement set-user-property task: the connector sets only "_ln".
package measurement;

public record UserPropertyTask(MeasurementService service, Object value) implements Runnable {
    @Override
    public void run() {
        service.userProperties.put("_ln", value);
    }
}
