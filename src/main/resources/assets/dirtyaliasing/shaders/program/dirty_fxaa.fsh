#version 150

uniform sampler2D DiffuseSampler;
uniform vec2 InSize;
in vec2 texCoord;
out vec4 fragColor;

float luma(vec3 c) {
    return dot(c, vec3(0.299, 0.587, 0.114));
}

void main() {
    vec2 px = 1.0 / InSize;
    vec3 c = texture(DiffuseSampler, texCoord).rgb;
    vec3 n = texture(DiffuseSampler, texCoord + vec2(0.0, px.y)).rgb;
    vec3 s = texture(DiffuseSampler, texCoord - vec2(0.0, px.y)).rgb;
    vec3 e = texture(DiffuseSampler, texCoord + vec2(px.x, 0.0)).rgb;
    vec3 w = texture(DiffuseSampler, texCoord - vec2(px.x, 0.0)).rgb;
    float lo = min(luma(c), min(min(luma(n), luma(s)), min(luma(e), luma(w))));
    float hi = max(luma(c), max(max(luma(n), luma(s)), max(luma(e), luma(w))));
    // Only edges, where the luma changes sharply, are blended with their neighbours.
    fragColor = vec4(hi - lo > 0.1 ? (c * 2.0 + n + s + e + w) / 6.0 : c, 1.0);
}
