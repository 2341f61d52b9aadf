package tk.ixdenor.instacrop;

class FlipVClickListener extends FlipHClickListener {

    FlipVClickListener(ScrapActivity activity) {
        super(activity);
        direction = 2;
    }
}
