/*
 * Keeps a reference to a GcmIntentService and has an empty run body.
 */
package tk.ixdenor.instacrop;

class ServiceRunnable implements Runnable
{
    final GcmIntentService service;
    ServiceRunnable(GcmIntentService service)
    {
        this.service = service;
    }
    
    @Override
    public void run() {
    }
}
